package com.mitetro.library.util;

/**
 * File name helpers.
 */
public class FileHelper {

    /** The extension of the file name in path, without the dot; "" for none or a null path. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment is searched: "/a.b/c" gives "", and "x.tar.gz" gives "gz".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
