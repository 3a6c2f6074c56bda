/*
 * Attaches the adapter's re field to the view with id re when bound, and clears it on unbind; the
 * row holders look up their own views.
 */
package com.mitetro.zhhw.features.work;

import android.view.View;

import butterknife.ButterKnife;

import com.mitetro.zhhw.R;

public class WorkPlanRecyleViewAdapter$$ViewBinder<T extends WorkPlanRecyleViewAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = finder.castView(view, R.id.re, "field 're'");
  }

  @Override public void unbind(T target) {
    target.re = null;
  }
}
