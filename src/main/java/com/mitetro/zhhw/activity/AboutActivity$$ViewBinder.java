/*
 * Looks up the required toolbar view in the source and assigns it to the activity's toolbar field;
 * unbind clears that field so the activity no longer holds the view.
 */
package com.mitetro.zhhw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mitetro.zhhw.R;

// Generated code from Butter Knife. Do not modify!
public class AboutActivity$$ViewBinder<T extends com.mitetro.zhhw.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
