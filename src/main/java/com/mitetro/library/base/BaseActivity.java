package com.mitetro.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitetro.library.manager.AppManager;
import com.mitetro.zhhw.R;

/**
 * Base of the app's screens: sets the layout of {@link #getLayoutId()}, binds the views, then calls
 * {@link #initView()}. While in front it receives replies from {@link ResponseDispatcher}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Paired with the remove in onDestroy, so the manager holds the activity for its whole
        // life.
        AppManager.getInstance().add(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. initView runs last, so the bound fields are already filled.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in front, so replies delivered while the screen is paused or
        // stopped do not reach it.
        ResponseDispatcher.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, mirroring the register after super.onResume.
        ResponseDispatcher.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Makes the toolbar the action bar with a back arrow, and shows the title (none for 0) in the
     * toolbar's own R.id.toolbar_title text view.
     */
    protected void setupToolbar(Toolbar toolbar, int titleResId) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The same display flags as ChatMainActivity.setupToolbar.
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // A non-zero title needs a TextView with id toolbar_title inside the toolbar.
        if (titleResId != 0) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getText(titleResId));
        }
        // Clears the activity title so the action bar does not draw it next to the toolbar_title
        // text.
        setTitle("");
    }
}
