/*
 * Binds the toolbar, map view and list view of MyLocationActivity by id. Each lookup is required,
 * so a missing or wrongly typed view throws at bind time, and unbind sets the three fields back to
 * null.
 */
package com.mitetro.zhhw.features.attendance;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.mitetro.zhhw.R;
import com.baidu.mapapi.map.MapView;

// Generated code from Butter Knife. Do not modify!
public class MyLocationActivity$$ViewBinder<T extends MyLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.mes_recyclerView, "field 'mesRecyclerView'");
    target.mesRecyclerView = finder.castView(view, R.id.mes_recyclerView, "field 'mesRecyclerView'");
  }

  /**
   * Only clears references; the activity forwards the map view's own lifecycle calls.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.bmapView = null;
    target.mesRecyclerView = null;
  }
}
