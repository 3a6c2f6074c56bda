/*
 * Connects RepairDesActivity to its layout. bind finds nine required views by id and casts each
 * into its field. The views text_img, tj_button and rl_weizhi each get a debounced listener that
 * calls the same target.onClick(View), and that method tells them apart by view id. unbind clears
 * the nine fields but leaves the click listeners in place. If a layout lacks any of these ids,
 * ButterKnife fails while binding, and the message names the quoted field or method.
 */
package com.mitetro.zhhw.features.repair;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.zhhw.R;

public class RepairDesActivity$$ViewBinder<T extends RepairDesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_code, "field 'textCode'");
    target.textCode = finder.castView(view, R.id.text_code, "field 'textCode'");
    view = finder.findRequiredView(source, R.id.tv_wenti, "field 'tvwenti'");
    target.tvwenti = finder.castView(view, R.id.tv_wenti, "field 'tvwenti'");
    view = finder.findRequiredView(source, R.id.tv_checker, "field 'tvChecker'");
    target.tvChecker = finder.castView(view, R.id.tv_checker, "field 'tvChecker'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.Layout_dec, "field 'LayoutDec'");
    target.LayoutDec = finder.castView(view, R.id.Layout_dec, "field 'LayoutDec'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.edit_bz, "field 'editBz'");
    target.editBz = finder.castView(view, R.id.edit_bz, "field 'editBz'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // text_img toggles the extra description area through onClick.
    view = finder.findRequiredView(source, R.id.text_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tj_button reaches the submit branch of onClick. Debouncing keeps a double tap from sending
    // submitRepair twice.
    view = finder.findRequiredView(source, R.id.tj_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_weizhi opens the component picker through onClick.
    view = finder.findRequiredView(source, R.id.rl_weizhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields become null after unbind, so any code that runs later must not touch them.
    target.toolbar = null;
    target.textCode = null;
    target.tvwenti = null;
    target.tvChecker = null;
    target.tvTime = null;
    target.LayoutDec = null;
    target.tvNew = null;
    target.editBz = null;
    target.recyclerview = null;
  }
}
