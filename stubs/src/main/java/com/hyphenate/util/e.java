/** Stand-in for the Hyphenate (Easemob) IM SDK's EMLog, under its obfuscated name `e` (a = EMLog.d). */
package com.hyphenate.util;

import android.util.Log;

public class e {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
