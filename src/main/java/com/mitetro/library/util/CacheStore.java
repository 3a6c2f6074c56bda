package com.mitetro.library.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Objects kept on disk, one file per key under the app's cache directory. A stored key is also
 * marked in preferences, where the screens look for it (PreferenceUtils.contains); clear() removes
 * both.
 */
public class CacheStore {

    private final Context context;
    private final File dir;

    private CacheStore(Context context) {
        // Keeps the application context, so a store made from an activity does not hold that
        // activity.
        this.context = context.getApplicationContext();
        this.dir = new File(context.getCacheDir(), "CacheStore");
    }

    public static CacheStore get(Context context) {
        return new CacheStore(context);
    }

    /** The value must be Serializable; a list is stored as the list it is (e.g. an ArrayList). */
    public void put(String key, Object value) {
        dir.mkdirs();
        // The key is the file name, so it must be valid as one (no '/').
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The key is marked only after the object is written; a failed write leaves it unmarked.
        PreferenceUtils.put(context, key, true);
    }

    /** The stored object, or null when there is none. */
    public Object getObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // If the stored class has changed or gone since the write, this fails and gives null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void remove(String key) {
        new File(dir, key).delete();
    }

    public void clear() {
        // Null when nothing was ever stored and the directory does not exist.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
                PreferenceUtils.put(context, file.getName(), null); // a null value removes the key
            }
        }
    }
}
