/*
 * Attaches WorkPlanActivity's toolbar, plan list and wave refresh layout to their views by id, and
 * clears the three fields on unbind. Each lookup is required, so a missing id throws.
 */
package com.mitetro.zhhw.features.work;

import android.view.View;

import butterknife.ButterKnife;

import com.mitetro.zhhw.R;

public class WorkPlanActivity$$ViewBinder<T extends WorkPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The layout id iwave_layout is bound to the field named waveLayout.
    view = finder.findRequiredView(source, R.id.iwave_layout, "field 'waveLayout'");
    target.waveLayout = finder.castView(view, R.id.iwave_layout, "field 'waveLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerview = null;
    target.waveLayout = null;
  }
}
