package com.mitetro.library.easeui.utils;

import android.text.TextUtils;

import com.mitetro.library.easeui.domain.EaseUser;
import com.mitetro.library.util.PinyinHelper;

public class EaseUserHelper {
    /**
     * Sets the user's initial letter: the first pinyin letter of the nick (or of the user name when
     * there is no nick), upper case, or "#" when that is no letter A-Z.
     */
    public static void setInitialLetter(EaseUser user) {
        // An empty nick falls back to the user name.
        String name = !TextUtils.isEmpty(user.getNick()) ? user.getNick() : user.getUsername();
        String letter = "#";
        if (!TextUtils.isEmpty(name)) {
            String pinyin = PinyinHelper.getInstance().toPinyin(name);
            if (!TextUtils.isEmpty(pinyin)) {
                // Only the first character counts: pinyin "zhang" gives "Z", and pinyin "1abc"
                // gives "#".
                String first = pinyin.substring(0, 1).toUpperCase();
                if (first.matches("[A-Z]")) {
                    letter = first;
                }
            }
        }
        user.setInitialLetter(letter);
    }
}
