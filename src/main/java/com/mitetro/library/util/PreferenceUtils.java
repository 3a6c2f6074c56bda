package com.mitetro.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitetro.library.base.BaseApplication;

/**
 * The app's one SharedPreferences file.
 */
public class PreferenceUtils {

    private static final String FILE = "zhhw";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Returns def only when the key was never stored. */
    public static String getString(Context context, String key, String def) {
        // Throws ClassCastException if the key holds a boolean, as CacheStore's marks do.
        return prefs(context).getString(key, def);
    }

    /** Stores a Boolean as a boolean and anything else as a String. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply() updates memory at once and writes the file in the background.
        editor.apply();
    }

    /** Whether the key is stored, read through the running application. */
    public static boolean contains(String key) {
        // Needs the application instance to exist, which is why no Context is passed.
        return prefs(BaseApplication.getInstance()).contains(key);
    }
}
