package com.mitetro.zhhw.chat.db;

import android.content.Context;

/**
 * The chat notices stored on this device, per chat user.
 */
public class MessageDao {
    private final ChatDb db;

    public MessageDao(Context context) {
        db = ChatDb.getInstance(context);
    }

    /** Removes the notices of this user (or group id). */
    public void deleteMessages(String username) {
        // The name is bound to the ?, not pasted into the SQL.
        db.getWritableDatabase().delete("messages", "username = ?", new String[]{username});
    }
}
