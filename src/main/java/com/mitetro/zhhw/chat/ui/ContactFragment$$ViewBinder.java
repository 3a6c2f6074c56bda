package com.mitetro.zhhw.chat.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitetro.library.widget.SideBar;
import com.mitetro.zhhw.R;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
    target.sortListView = finder.<ListView>castView(view, R.id.country_lvcountry, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.<TextView>castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.<SideBar>castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.group_item, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.sortListView = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
