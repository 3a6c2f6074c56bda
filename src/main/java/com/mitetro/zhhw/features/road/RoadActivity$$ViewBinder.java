/*
 * Binds RoadActivity's toolbar, list and pull-to-refresh layout to its fields for ButterKnife,
 * looking each one up as a required view by id and casting it to the field's type. unbind sets the
 * same three fields back to null, and no click handlers are wired here.
 */
package com.mitetro.zhhw.features.road;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitetro.zhhw.R;
import com.maimengmami.waveswiperefreshlayout.WaveSwipeRefreshLayout;

public class RoadActivity$$ViewBinder<T extends RoadActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // The id iwave_layout fills the waveLayout field, and the message string names that field
        // in any lookup error.
        view = finder.findRequiredView(source, R.id.iwave_layout, "field 'waveLayout'");
        target.waveLayout = finder.castView(view, R.id.iwave_layout, "field 'waveLayout'");
      }

      @Override public void unbind(T target) {
        target.toolbar = null;
        target.recyclerview = null;
        target.waveLayout = null;
      }
    }
