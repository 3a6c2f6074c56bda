/*
 * Screen that supplies activity_about as its layout and, in initView, sets up the bound toolbar
 * with the about title.
 */
package com.mitetro.zhhw.activity;

import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.mitetro.library.base.BaseActivity;
import com.mitetro.zhhw.R;

public class AboutActivity extends BaseActivity {

  @Bind(R.id.toolbar)
  Toolbar toolbar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  protected void initView() {
    setupToolbar(toolbar, R.string.title_about);
  }
}
