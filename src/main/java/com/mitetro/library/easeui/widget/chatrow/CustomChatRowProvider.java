package com.mitetro.library.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Lets a chat screen show its own rows for some messages; a null row means the default row.
 */
public interface CustomChatRowProvider {
    /**
     * How many distinct row types getChatRowType can return.
     */
    int getChatRowTypeCount();

    int getChatRowType(EMMessage message);

    EaseChatRow getChatRow(EMMessage message, int position, BaseAdapter adapter);
}
