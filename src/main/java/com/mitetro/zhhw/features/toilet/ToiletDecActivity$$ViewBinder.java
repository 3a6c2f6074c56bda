/*
 * Connects a ToiletDecActivity to its layout: bind fills the toolbar, note field and image fields
 * and sets click handlers, and unbind clears the three fields. The image view calls the
 * no-argument onClick, while addphoto and tj_button both call onClick(View), which tells them
 * apart by id. Each handler is a DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package com.mitetro.zhhw.features.toilet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ToiletDecActivity$$ViewBinder<T extends ToiletDecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_bz, "field 'editBz'");
    target.editBz = finder.castView(view, R.id.edit_bz, "field 'editBz'");
    // This view is both a field and a click source, so it is looked up once and used for both.
    view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.addphoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tj_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editBz = null;
    target.image = null;
  }
}
