/*
 * Connects MaintainComponentActivity to its layout. bind finds each required view by id in source,
 * casts it into the matching field and attaches a click handler on the save view that calls
 * target.onClick(). The quoted field or method name is the text ButterKnife puts in its error when
 * a required view is missing. unbind nulls the four fields again.
 */
package com.mitetro.zhhw.features.repair;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;

public class MaintainComponentActivity$$ViewBinder<T extends MaintainComponentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.testnum, "field 'testnum'");
    target.testnum = finder.castView(view, R.id.testnum, "field 'testnum'");
    view = finder.findRequiredView(source, R.id.testworker, "field 'testworker'");
    target.testworker = finder.castView(view, R.id.testworker, "field 'testworker'");
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come right after one already handled, so one
    // double tap cannot save the same entry twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The save view keeps its listener.
    target.toolbar = null;
    target.recyclerview = null;
    target.testnum = null;
    target.testworker = null;
  }
}
