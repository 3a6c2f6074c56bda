/*
 * Writes contacts into ChatDb's contacts table, keyed by username.
 */
package com.mitetro.zhhw.chat.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mitetro.library.easeui.domain.EaseUser;
import com.mitetro.zhhw.chat.db.ChatDb;

import java.util.List;

/**
 * The contacts as chat users in the local chat database.
 */
public class ContactStore {
    private final ChatDb db;

    public ContactStore(Context context) {
        db = ChatDb.getInstance(context);
    }

    /** Replaces the stored contacts with these. */
    public void save(List<EaseUser> users) {
        SQLiteDatabase database = db.getWritableDatabase();
        // One transaction: if any put or replace throws, endTransaction runs without
        // setTransactionSuccessful and the old rows stay.
        database.beginTransaction();
        try {
            // Clearing first makes save a full replace; an empty list leaves the table empty.
            database.delete("contacts", null, null);
            for (EaseUser user : users) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                values.put("nick", user.getNick());
                values.put("avatar", user.getAvatar());
                values.put("initial", user.getInitialLetter());
                // Username is the primary key, so of two users with the same name the later one
                // wins.
                database.replace("contacts", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
