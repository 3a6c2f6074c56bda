/** Stand-in for Baidu map SDK's SDKInitializer; the stand-in map classes need nothing set up. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Does nothing here. The SDK sets up its engine.
     */
    public static void initialize(Context context) {
    }
}
