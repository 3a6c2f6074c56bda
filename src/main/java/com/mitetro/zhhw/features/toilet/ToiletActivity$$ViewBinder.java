/*
 * Connects a ToiletActivity to its layout: bind looks up the toolbar, list and refresh layout by
 * id and stores them in the activity's fields, and unbind clears those same three fields.
 */
package com.mitetro.zhhw.features.toilet;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.mitetro.zhhw.R;
import com.maimengmami.waveswiperefreshlayout.WaveSwipeRefreshLayout;

public class ToiletActivity$$ViewBinder<T extends ToiletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so a layout without
    // one of these views stops the bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.iwave_layout, "field 'waveLayout'");
    target.waveLayout = finder.castView(view, R.id.iwave_layout, "field 'waveLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerview = null;
    target.waveLayout = null;
  }
}
