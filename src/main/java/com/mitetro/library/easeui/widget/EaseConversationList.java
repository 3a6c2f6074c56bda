/*
 * A ListView with its own adapter over the list last passed to refresh; the list is kept by
 * reference. Each row is built once in code and then recycled, its views found again by child
 * index.
 */
package com.mitetro.library.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: per row the other user's name (or the group's name), the last message and
 * the unread count (hidden when nothing is unread).
 */
public class EaseConversationList extends ListView {
    /**
     * Empty until the first refresh, so the list shows no rows.
     */
    private List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public void refresh(List<EMConversation> conversations) {
        // The adapter reads this field on every call, so swapping it and notifying is the whole
        // update.
        this.conversations = conversations;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the same element the adapter shows at that position, for callers that only have a
     * list position.
     */
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is one this adapter built, so the casts and child indexes below hold
            // only while the build order here and the lookups stay in step.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setPadding(24, 16, 24, 16);
                LinearLayout texts = new LinearLayout(getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.addView(new TextView(getContext()));
                texts.addView(new TextView(getContext()));
                // The text column takes the spare width; the unread count sits at the right end.
                row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                row.addView(new TextView(getContext()));
            }
            LinearLayout texts = (LinearLayout) row.getChildAt(0);
            TextView nameView = (TextView) texts.getChildAt(0);
            TextView messageView = (TextView) texts.getChildAt(1);
            TextView unreadView = (TextView) row.getChildAt(1);

            EMConversation conversation = getItem(position);
            // For a single chat this is the other user's name; for a group it is the id, replaced
            // by the group name when the group manager knows it.
            String name = conversation.getUserName();
            if (conversation.isGroup()) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(name);
                if (group != null) {
                    name = group.getGroupName();
                }
            }
            nameView.setText(name);
            // A conversation without a last message shows an empty line.
            messageView.setText(conversation.getLastMessage() == null ? ""
                    : EaseChatMessageList.getMessageDigest(conversation.getLastMessage()));
            int unread = conversation.getUnreadMsgCount();
            unreadView.setText(String.valueOf(unread));
            // An unread count of 3 shows "3"; a count of 0 hides the view.
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return row;
        }
    }
}
