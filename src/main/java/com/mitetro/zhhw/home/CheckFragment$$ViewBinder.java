/*
 * Fills a CheckFragment's grid and frame fields from the layout by id, and unbind sets both fields
 * back to null so the fragment stops holding those views.
 */
package com.mitetro.zhhw.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.mitetro.zhhw.R;

public class CheckFragment$$ViewBinder<T extends CheckFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails with the quoted field description instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.home_gridView, "field 'homeGridView'");
    target.homeGridView = finder.castView(view, R.id.home_gridView, "field 'homeGridView'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
  }

  @Override public void unbind(T target) {
    target.homeGridView = null;
    target.group = null;
  }
}
