package com.mitetro.library.base;

import android.app.Application;

/**
 * Base of the app's Application; keeps the running instance for code that has no Context at hand.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
