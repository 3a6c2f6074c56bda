/*
 * Attaches StartWorkActivity's toolbar and two text fields to their views by id and routes taps on
 * the save view to the activity's onClick. unbind drops the three field references.
 */
package com.mitetro.zhhw.features.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;

public class StartWorkActivity$$ViewBinder<T extends StartWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so each of these views must
    // exist in it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.testworker, "field 'testworker'");
    target.testworker = finder.castView(view, R.id.testworker, "field 'testworker'");
    view = finder.findRequiredView(source, R.id.testnum, "field 'testnum'");
    target.testnum = finder.castView(view, R.id.testnum, "field 'testnum'");
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    // The debouncing listener lets only one of several rapid taps through, so quick repeated taps
    // do not send the task request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.testworker = null;
    target.testnum = null;
  }
}
