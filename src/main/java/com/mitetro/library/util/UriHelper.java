package com.mitetro.library.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths behind URIs.
 */
public class UriHelper {

    /** The path of a file:// URI; null for other schemes. */
    public static String getFilePath(Uri uri) {
        // uri must not be null.
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /** The file path a content provider gives for the URI (its _data column); null if none. */
    public static String queryPath(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; an empty cursor gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed even when the read throws.
            cursor.close();
        }
    }
}
