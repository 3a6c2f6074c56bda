/*
 * Binds RoadItemActivity's six views to its fields and its two buttons to onClick for ButterKnife.
 * bind looks up each required id in the source, fails with the given message if it is missing, and
 * casts the view into its field. For start_button and rl_weizhi it attaches a
 * DebouncingOnClickListener that forwards to onClick(View). unbind clears the six fields.
 */
package com.mitetro.zhhw.features.road;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;

public class RoadItemActivity$$ViewBinder<T extends RoadItemActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.mes_recyclerView, "field 'mesRecyclerView'");
        target.mesRecyclerView = finder.castView(view, R.id.mes_recyclerView, "field 'mesRecyclerView'");
        view = finder.findRequiredView(source, R.id.edit_bz, "field 'editBz'");
        target.editBz = finder.castView(view, R.id.edit_bz, "field 'editBz'");
        view = finder.findRequiredView(source, R.id.tv_new_date, "field 'tvNewDate'");
        target.tvNewDate = finder.castView(view, R.id.tv_new_date, "field 'tvNewDate'");
        view = finder.findRequiredView(source, R.id.location_name, "field 'locationName'");
        target.locationName = finder.castView(view, R.id.location_name, "field 'locationName'");
        view = finder.findRequiredView(source, R.id.road_name, "field 'roadName'");
        target.roadName = finder.castView(view, R.id.road_name, "field 'roadName'");
        // start_button and rl_weizhi are not kept in fields; they serve only as click sources, and
        // onClick tells them apart by id.
        view = finder.findRequiredView(source, R.id.start_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
        view = finder.findRequiredView(source, R.id.rl_weizhi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
      }

      /**
       * The click listeners on start_button and rl_weizhi stay in place; only the fields are
       * cleared.
       */
      @Override public void unbind(T target) {
        target.toolbar = null;
        target.mesRecyclerView = null;
        target.editBz = null;
        target.tvNewDate = null;
        target.locationName = null;
        target.roadName = null;
      }
    }
