/*
 * Shows a conversation's messages in a ListView whose adapter reads the list held in messages,
 * replaced on each init or refresh from the conversation. Rows come first from the
 * CustomChatRowProvider; when it returns null a plain text row is built from getMessageDigest,
 * which the conversation list also uses for its last-message line. init must run before refresh,
 * which reads the conversation init stored.
 */
package com.mitetro.library.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.mitetro.library.easeui.widget.chatrow.CustomChatRowProvider;
import com.mitetro.library.easeui.widget.chatrow.EaseChatRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first; received ones on the left with the sender's name,
 * sent ones on the right.
 */
public class EaseChatMessageList extends ListView {
    private EMConversation conversation;
    private CustomChatRowProvider rowProvider;
    /**
     * Starts empty so the adapter counts 0 before init.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    public EaseChatMessageList(Context context) {
        super(context);
    }

    public void init(EMConversation conversation, CustomChatRowProvider rowProvider) {
        this.conversation = conversation;
        this.rowProvider = rowProvider;
        // The list is read before setAdapter, so the first layout already sees the messages.
        messages = conversation.getAllMessages();
        setAdapter(adapter);
    }

    /** Reloads the messages from the conversation. */
    public void refresh() {
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        // With 5 messages this selects index 4, the newest, since the list runs oldest first.
        setSelection(messages.size() - 1);
    }

    /** One line of text for a message, as the lists show it. */
    public static String getMessageDigest(EMMessage message) {
        // Types not listed here give an empty digest.
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case FILE:
                // File messages add the file's name after the tag.
                return "[文件] " + ((EMNormalFileMessageBody) message.getBody()).getFileName();
            case VIDEO:
                return "[视频]";
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置]";
            default:
                return "";
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so a message's id changes when messages before it are added.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // The provider gets the adapter along with the message and position; a non-null row is
            // returned as is, and convertView is not handed to it.
            EaseChatRow row = rowProvider.getChatRow(message, position, this);
            if (row != null) {
                return row;
            }
            // Any convertView that is not a TextView is dropped and a new view is built.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setPadding(24, 12, 24, 12);
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                view.setGravity(Gravity.START);
                // Received rows read "sender: digest"; sent rows show only the digest.
                view.setText(message.getFrom() + ": " + getMessageDigest(message));
            } else {
                view.setGravity(Gravity.END);
                view.setText(getMessageDigest(message));
            }
            return view;
        }
    }
}
