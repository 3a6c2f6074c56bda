/** Stand-in for the Hyphenate (Easemob) IM SDK's PathUtil, under its obfuscated name `k` (a = getInstance, b = getImagePath). */
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class k {
    private static final k instance = new k();

    public static k a() {
        return instance;
    }

    /** The directory for images, under the app's files directory; created when missing. */
    public File b() {
        File dir = new File(EMClient.getInstance().getContext().getFilesDir(), "hyphenate/image");
        dir.mkdirs();
        return dir;
    }
}
