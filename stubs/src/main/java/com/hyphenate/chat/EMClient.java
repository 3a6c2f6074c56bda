/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMClient: sign-in state, conversations and messages in
 * memory; users and groups from the classpath file hyphenate/data.json (the chat accounts are the app
 * server's users, server/seed.json, with their uuid as password). The signed-in user is kept in the
 * app's preferences, so a login survives an app restart (isLoggedInBefore), as with the real SDK.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.NetUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private Data data;
    private String currentUser;
    private boolean connected;

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts from a clean state (no conversations, no listeners); a user signed in before is signed in again. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        chatManager.reset();
        connectionListeners.clear();
        currentUser = prefs().getString("user", null);
        connected = currentUser != null;
    }

    public Context getContext() {
        return context;
    }

    /** Checks the user and password against the data; calls back synchronously. */
    public void login(String username, String password, EMCallBack callback) {
        User user = null;
        for (User u : data().users) {
            if (u.username.equals(username)) {
                user = u;
            }
        }
        if (user == null) {
            callback.onError(204, "user not found"); // EMError.USER_NOT_FOUND
            return;
        }
        if (!user.password.equals(password)) {
            callback.onError(202, "invalid password"); // EMError.USER_AUTHENTICATION_FAILED
            return;
        }
        currentUser = username;
        prefs().edit().putString("user", username).commit();
        setConnected(true);
        callback.onSuccess();
    }

    /** Signs out and drops the conversations held in memory; calls back synchronously. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored here. In the SDK, true also unbinds the device's push token from
        // the account.
        currentUser = null;
        prefs().edit().remove("user").commit();
        chatManager.clear();
        setConnected(false);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Connected to the chat server: signed in, the server reachable and the device online. */
    public boolean isConnected() {
        return connected && context != null && NetUtils.hasNetwork(context);
    }

    /** The server side of the stand-in: the link to the chat server goes up or down; listeners are told. */
    public void setConnected(boolean connected) {
        this.connected = connected;
        for (EMConnectionListener listener : connectionListeners) {
            if (connected) {
                listener.onConnected();
            } else {
                listener.onDisconnected(300); // EMError.SERVER_NOT_REACHABLE
            }
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    List<EMGroup> groups() {
        return data().groups;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
    }

    private synchronized Data data() {
        if (data == null) {
            try (Reader reader = new InputStreamReader(
                    EMClient.class.getClassLoader().getResourceAsStream("hyphenate/data.json"), "UTF-8")) {
                data = new Gson().fromJson(reader, Data.class);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read hyphenate/data.json", e);
            }
        }
        return data;
    }

    private static class Data {
        List<User> users = new ArrayList<>();
        List<EMGroup> groups = new ArrayList<>();
    }

    private static class User {
        String username;
        String password;
    }
}
