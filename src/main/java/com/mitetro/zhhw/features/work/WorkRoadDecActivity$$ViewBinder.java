/*
 * Wires WorkRoadDecActivity's annotated fields to the views found in the given source and hooks
 * the save button to the activity's onClick. Every lookup is required, so bind needs the layout
 * already in place, and unbind drops the field references afterward.
 */
package com.mitetro.zhhw.features.work;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;
import com.baidu.mapapi.map.MapView;

// Generated code from Butter Knife. Do not modify!
public class WorkRoadDecActivity$$ViewBinder<T extends com.mitetro.zhhw.features.work.WorkRoadDecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, if the id is absent; castView then
    // checks the view against the field's type.
    view = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rbTongZhi, "field 'rbTongZhi'"), R.id.rbTongZhi, "field 'rbTongZhi'");
    target.rbTongZhi = (RadioButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rbDongTai, "field 'rbDongTai'"), R.id.rbDongTai, "field 'rbDongTai'");
    target.rbDongTai = (RadioButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'"), R.id.bmapView, "field 'bmapView'");
    target.bmapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    // The debouncing listener drops quick repeated taps, so one burst of taps calls onClick once
    // and opens one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the save button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerview = null;
    target.rbTongZhi = null;
    target.rbDongTai = null;
    target.radioGroup = null;
    target.bmapView = null;
  }
}
