package com.mitetro.zhhw.chat.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.mitetro.zhhw.R;

public class ChatMainActivity$$ViewBinder<T extends ChatMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
    target.mainViewpager = finder.<ViewPager>castView(view, R.id.main_viewpager, "field 'mainViewpager'");
    view = finder.findRequiredView(source, R.id.rbtn_custom, "field 'rbtnCustom'");
    target.rbtnCustom = finder.<BGABadgeRadioButton>castView(view, R.id.rbtn_custom, "field 'rbtnCustom'");
    view = finder.findRequiredView(source, R.id.rbtn_message, "field 'rbtnMessage'");
    target.rbtnMessage = finder.<BGABadgeRadioButton>castView(view, R.id.rbtn_message, "field 'rbtnMessage'");
    view = finder.findRequiredView(source, R.id.rg_main_tab, "field 'rgMainTab'");
    target.rgMainTab = finder.<RadioGroup>castView(view, R.id.rg_main_tab, "field 'rgMainTab'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mainViewpager = null;
    target.rbtnCustom = null;
    target.rbtnMessage = null;
    target.rgMainTab = null;
  }
}
