/** Stand-in for Baidu map SDK's SDKInitializer: keeps the application context the map classes load resources with. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize has not been called");
        }
        return context;
    }
}
