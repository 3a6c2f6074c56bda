/*
 * Attaches WorkDustbinDecActivity's toolbar, dustbin list, two radio buttons, their group and the
 * map view by id. Taps on the save view go to the activity's onClick, which asks whether to end
 * the task. unbind clears the six view fields.
 */
package com.mitetro.zhhw.features.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;

public class WorkDustbinDecActivity$$ViewBinder<T extends WorkDustbinDecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.rbTongZhi, "field 'rbTongZhi'");
    target.rbTongZhi = finder.castView(view, R.id.rbTongZhi, "field 'rbTongZhi'");
    view = finder.findRequiredView(source, R.id.rbDongTai, "field 'rbDongTai'");
    target.rbDongTai = finder.castView(view, R.id.rbDongTai, "field 'rbDongTai'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // The map view must be in the layout too, since every lookup here is required and a missing id
    // throws.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    // Debouncing passes on only one of several quick taps, so rapid repeated taps open a single
    // end-task confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are dropped; the save view's click listener is left in place.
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
