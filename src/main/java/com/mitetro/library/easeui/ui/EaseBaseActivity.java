package com.mitetro.library.easeui.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the chat screens: a support FragmentActivity, so they can host the chat fragments. Unlike
 * BaseActivity it sets no layout; subclasses call setContentView themselves.
 */
public class EaseBaseActivity extends FragmentActivity {
}
