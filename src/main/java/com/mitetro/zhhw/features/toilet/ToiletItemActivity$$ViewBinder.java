/*
 * Connects a ToiletItemActivity to its layout: bind finds six views by id, stores them in the
 * activity's fields and wires the start button to the no-argument onClick. unbind clears the six
 * fields again; the start button has no field, so only the listener set on it refers to the
 * activity.
 */
package com.mitetro.zhhw.features.toilet;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;

public class ToiletItemActivity$$ViewBinder<T extends ToiletItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails the bind before the later fields are set.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_new_date, "field 'tvNewDate'");
    target.tvNewDate = finder.castView(view, R.id.tv_new_date, "field 'tvNewDate'");
    view = finder.findRequiredView(source, R.id.location_name, "field 'locationName'");
    target.locationName = finder.castView(view, R.id.location_name, "field 'locationName'");
    view = finder.findRequiredView(source, R.id.mes_recyclerView, "field 'mesRecyclerView'");
    target.mesRecyclerView = finder.castView(view, R.id.mes_recyclerView, "field 'mesRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_bz, "field 'editBz'");
    target.editBz = finder.castView(view, R.id.edit_bz, "field 'editBz'");
    view = finder.findRequiredView(source, R.id.road_name, "field 'roadName'");
    target.roadName = finder.castView(view, R.id.road_name, "field 'roadName'");
    // Looked up only to attach the listener; the DebouncingOnClickListener drops taps that come
    // too quickly after one another, so fast repeated taps do not each start a submission.
    view = finder.findRequiredView(source, R.id.start_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvNewDate = null;
    target.locationName = null;
    target.mesRecyclerView = null;
    target.editBz = null;
    target.roadName = null;
  }
}
