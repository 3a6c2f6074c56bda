/*
 * Connects CheckDecActivity's views to its fields and click handlers for ButterKnife. bind looks
 * up each required view by id in the source, casts it into the target's field, and wires the
 * clicks; unbind clears the fields again. findRequiredView fails when the layout lacks an id, and
 * its message string names the field or method that needed it.
 */
package com.mitetro.zhhw.features.road;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CheckDecActivity$$ViewBinder<T extends CheckDecActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.edit_bz, "field 'editBz'");
        target.editBz = finder.castView(view, R.id.edit_bz, "field 'editBz'");
        view = finder.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        // The image view is both a field and a click source, and its taps go to the no-argument
        // onClick, which opens the photo viewer.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick();
          }
        });
        view = finder.findRequiredView(source, R.id.addphoto, "method 'onClick'");
        // addphoto and tj_button share onClick(View), which tells them apart by view id;
        // DebouncingOnClickListener filters out rapid repeated taps.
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

      /**
       * Only the three fields are cleared; the listeners set in bind stay on their views.
       */
      @Override public void unbind(T target) {
        target.toolbar = null;
        target.editBz = null;
        target.image = null;
      }
    }
