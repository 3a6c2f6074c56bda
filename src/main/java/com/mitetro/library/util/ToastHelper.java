package com.mitetro.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, callable from any thread.
 */
public class ToastHelper {

    /** A null message (a reply without one) shows an empty toast. */
    public static void show(Context context, final String message) {
        // The application context keeps the toast from holding an activity that may finish before
        // it runs.
        final Context appContext = context.getApplicationContext();
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message == null ? "" : message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
