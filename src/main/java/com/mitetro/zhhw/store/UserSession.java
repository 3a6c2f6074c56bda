/*
 * Keeps the logged-in user's state in preferences through PreferenceUtils: saveLogin writes seven
 * keys from a User, clearLogin resets the same seven keys, and the getters read back four of them.
 */
package com.mitetro.zhhw.store;

import android.content.Context;

import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.zhhw.bean.User;

/**
 * 用户会话
 */
public class UserSession {

    //获取TOKEN
    public static String getToken(Context context) {
        // null is the default for a key never stored; after clearLogin the key holds an empty
        // string instead, so a logged-out session can read as either and callers must treat both
        // as no token.
        return PreferenceUtils.getString(context, "token", null);
    }

    // 保存登录状态
    public static void saveLogin(Context context, User user) {
        PreferenceUtils.put(context, "login", true);
        PreferenceUtils.put(context, "uname", user.getUsername());
        PreferenceUtils.put(context, "imgUrl", user.getAvatar_url());
        PreferenceUtils.put(context, "token", user.getToken());
        PreferenceUtils.put(context, "realname", user.getRealname());
        PreferenceUtils.put(context, "phone", user.getPhone());
        PreferenceUtils.put(context, "role_uuid", user.getRole_uuid());
    }

    // 获取真实姓名
    public static String getRealname(Context context) {
        return PreferenceUtils.getString(context, "realname", null);
    }

    // 获取电话号码
    public static String getPhone(Context context) {
        return PreferenceUtils.getString(context, "phone", null);
    }

    // 获取用户名
    public static String getUsername(Context context) {
        return PreferenceUtils.getString(context, "uname", null);
    }

    // 注销
    public static void clearLogin(Context context) {
        // Keys are overwritten with false or empty strings rather than removed, which is why the
        // getters' null defaults no longer appear after logout.
        PreferenceUtils.put(context, "login", false);
        PreferenceUtils.put(context, "imgUrl", "");
        PreferenceUtils.put(context, "token", "");
        PreferenceUtils.put(context, "realname", "");
        PreferenceUtils.put(context, "phone", "");
        PreferenceUtils.put(context, "role_uuid", "");
        PreferenceUtils.put(context, "uname", "");
    }
}
