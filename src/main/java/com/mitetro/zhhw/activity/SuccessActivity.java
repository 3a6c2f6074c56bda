/*
 * Shows a confirmation screen with a toolbar and a name taken from the launching intent, and goes
 * to MainActivity when the logout button or back is pressed.
 */
package com.mitetro.zhhw.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mitetro.library.base.BaseActivity;
import com.mitetro.zhhw.R;

public class SuccessActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.text_name)
    TextView textName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initView() {

        setupToolbar(toolbar, R.string.title_success);
        // getStringExtra gives null when the launcher put no "title" extra.
        String title = getIntent().getStringExtra("title");
        textName.setText(title);
    }

    @OnClick(R.id.logout_button)
    public void onClick() {
        // Both exits open MainActivity first and then finish this screen so it does not stay in
        // the back stack.
        startActivity(new Intent(this, MainActivity.class));
        SuccessActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        SuccessActivity.this.finish();
        super.onBackPressed();
    }
}
