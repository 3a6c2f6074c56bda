package com.mitetro.zhhw.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local chat database: the contacts as chat users, and the chat notices kept per user.
 */
public class ChatDb extends SQLiteOpenHelper {
    private static ChatDb instance;

    private final Context context;

    private ChatDb(Context context) {
        // onCreate runs only when chat.db does not exist yet. With version 1 and an empty
        // onUpgrade, the tables keep the shape first created.
        super(context, "chat.db", null, 1);
        this.context = context;
    }

    /**
     * Synchronized, so callers on different threads share one helper.
     */
    public static synchronized ChatDb getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new application (a restart, or a new test) gets its own helper.
        if (instance == null || instance.context != app) {
            instance = new ChatDb(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username is the primary key, so a replace with the same name overwrites that contact.
        db.execSQL("CREATE TABLE contacts (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, initial TEXT)");
        // username is not unique here: one user has many notices.
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
