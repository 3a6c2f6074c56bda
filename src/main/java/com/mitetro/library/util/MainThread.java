package com.mitetro.library.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs UI work on the main thread: at once when already there, otherwise posted to it
 * (network replies arrive on other threads).
 */
public final class MainThread {

    public static void run(Runnable task) {
        // Off the main thread the task runs later, after run() returns, so callers must not rely
        // on its effect.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
