package com.mitetro.zhhw.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mitetro.library.base.BaseActivity;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.ZhhwApp;

/**
 * Settings: the about screen and logging out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.title_setting);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two views registered in initView reach this method, so anything but about is
        // the logout button.
        if (view.getId() == R.id.setting_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else {
            // Logs out of chat, clears the session and cache, and exits the app.
            ZhhwApp.getInstance(this).logout();
        }
    }
}
