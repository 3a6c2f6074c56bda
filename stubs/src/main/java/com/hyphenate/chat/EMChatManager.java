/** Stand-in for the Hyphenate (Easemob) IM SDK's EMChatManager: conversations and listeners in memory. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    /** Conversations taken off the list with their messages kept; they come back with the next message. */
    private final Map<String, EMConversation> hidden = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    /** Everything is in memory already. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = hidden.remove(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
            }
            if (conversation != null) {
                conversations.put(id, conversation);
            }
        }
        return conversation;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Removes the conversation from the list; with deleteMessages false its messages are kept. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(id);
        if (conversation != null && !deleteMessages) {
            hidden.put(id, conversation);
        }
        return conversation != null;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Stores the message in its conversation as sent by the current user and tells the listeners. */
    public void sendMessage(EMMessage message) {
        // Sending here finishes at once and never fails. The SDK sends in the background and
        // reports through the message's status callback.
        message.setFrom(EMClient.getInstance().getCurrentUser());
        conversationOf(message).appendMessage(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, "sent");
        }
    }

    /**
     * The server side of the stand-in: a message arrives for the current user (or a group it is in).
     * It is stored unread in its conversation and the listeners get onMessageReceived synchronously.
     */
    public void receiveMessage(EMMessage message) {
        if (message.getTo() == null) {
            message.setTo(EMClient.getInstance().getCurrentUser());
        }
        conversationOf(message).appendMessage(message);
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            type = EMConversation.EMConversationType.GroupChat;
        } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            type = EMConversation.EMConversationType.ChatRoom;
        }
        boolean toOther = type != EMConversation.EMConversationType.Chat || message.direct() == EMMessage.Direct.SEND;
        return getConversation(toOther ? message.getTo() : message.getFrom(), type, true);
    }

    void clear() {
        conversations.clear();
        hidden.clear();
    }

    void reset() {
        clear();
        listeners.clear();
    }
}
