package com.mitetro.zhhw.chat.client;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mitetro.library.easeui.domain.EaseUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's chat client (环信): starts the chat SDK, tells whether a chat session exists, signs out,
 * and keeps the contacts as chat users (filled by the contact screen, possibly off the UI thread).
 */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();

    /**
     * Concurrent, because the contact screen may fill it off the UI thread while other screens
     * read it.
     */
    private final Map<String, EaseUser> contactCache = new ConcurrentHashMap<>();

    public static ChatClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
        // Cleared at start, so contacts of an earlier sign-in do not carry over.
        contactCache.clear();
    }

    /** True when a chat user signed in before and has not signed out. */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Signs out of chat; the contact cache is cleared only when that succeeds. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                contactCache.clear();
                // The callback is called without a null check, so callers must pass one.
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    /** Chat user name → contact. */
    public Map<String, EaseUser> getContactCache() {
        // The live map, not a copy: whatever a writer puts here, every reader sees.
        return contactCache;
    }
}
