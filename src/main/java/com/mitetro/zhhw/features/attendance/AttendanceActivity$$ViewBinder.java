/*
 * Attaches five view fields of AttendanceActivity by id and routes clicks on four views to its
 * single onClick method, which tells them apart by view id. bind can only succeed once the layout
 * holding these ids exists, because every lookup is required. unbind clears the fields but leaves
 * the listeners on the views.
 */
package com.mitetro.zhhw.features.attendance;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;
import com.facebook.drawee.view.SimpleDraweeView;

// Generated code from Butter Knife. Do not modify!
public class AttendanceActivity$$ViewBinder<T extends AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and castView throws if the view
    // is not of the field's type; the string only names the binding in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_new_date, "field 'tvNewDate'");
    target.tvNewDate = finder.castView(view, R.id.tv_new_date, "field 'tvNewDate'");
    view = finder.findRequiredView(source, R.id.location_name, "field 'locationName'");
    target.locationName = finder.castView(view, R.id.location_name, "field 'locationName'");
    view = finder.findRequiredView(source, R.id.edit_bz, "field 'editBz'");
    target.editBz = finder.castView(view, R.id.edit_bz, "field 'editBz'");
    // The image view is both a bound field and a click source.
    view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // addphoto, tj_button and rl_weizhi are bound only for clicks and get no field.
    view = finder.findRequiredView(source, R.id.addphoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tj_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weizhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvNewDate = null;
    target.locationName = null;
    target.editBz = null;
    target.image = null;
  }
}
