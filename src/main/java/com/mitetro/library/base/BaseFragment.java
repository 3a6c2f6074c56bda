package com.mitetro.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: keeps the host activity in {@link #activity}, calls
 * {@link #initData()} once the activity is created, and receives replies from
 * {@link ResponseDispatcher} while in front.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Not cleared on detach, so the field keeps the last host activity.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated, so initData can run again when the fragment's view is
        // recreated.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, like BaseActivity.
        ResponseDispatcher.getInstance().register(this);
    }

    @Override
    public void onPause() {
        ResponseDispatcher.getInstance().unregister(this);
        super.onPause();
    }
}
