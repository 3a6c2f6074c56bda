/*
 * Builds the chat screen in code, then, once the activity exists, reads its arguments and ties the
 * title bar, message list and input to one conversation taken from the chat client. Every click,
 * long press, extend-menu item and pre-send hook goes through the ChatFragmentHelper, so
 * setChatFragmentHelper must be called before the activity is created. Each send goes through
 * sendMessage, which sets the chat type and refreshes the list. While resumed the fragment listens
 * for messages and refreshes the list for those of this conversation.
 */
package com.mitetro.library.easeui.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.mitetro.library.easeui.widget.EaseChatInputMenu;
import com.mitetro.library.easeui.widget.EaseChatMessageList;
import com.mitetro.library.easeui.widget.EaseTitleBar;
import com.mitetro.library.easeui.widget.chatrow.CustomChatRowProvider;
import com.mitetro.library.util.UriHelper;

import java.io.File;
import java.util.List;

/**
 * One conversation: the title bar, its messages and the input. Arguments: "userId" (the other user,
 * or the group id) and "chatType" (2 group, 3 chat room, absent single chat). Opening it marks the
 * conversation read; messages arriving for it while it is shown are added and marked read.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    /**
     * Values of the "chatType" argument; 1 is also the value used when the argument is absent.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /** Hooks of the screen that shows the chat. */
    public interface ChatFragmentHelper {
        void onUserClick(String username);

        void onBubbleLongClick(EMMessage message);

        /** An extend-menu item was clicked. */
        boolean onMenuItemClick(int itemId, View view);

        /** Called before a message is sent, to set attributes on it. */
        void onPrepareMessage(EMMessage message);

        boolean onBubbleClick(EMMessage message);

        CustomChatRowProvider createChatRowProvider();
    }

    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EditText messageEditText;
    /** The message last long-pressed. */
    protected EMMessage contextMenuMessage;
    /**
     * Forwards extend-menu clicks to the helper; the boolean the helper returns is not used here.
     */
    protected EaseChatInputMenu.ExtendMenuItemClickListener extendMenuItemClickListener =
            new EaseChatInputMenu.ExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View view) {
                    chatFragmentHelper.onMenuItemClick(itemId, view);
                }
            };
    /**
     * Must be set before onActivityCreated, because setUpView calls createChatRowProvider on it.
     */
    private ChatFragmentHelper chatFragmentHelper;

    public void setChatFragmentHelper(ChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title bar on top, then the message list with height 0 and weight 1 so it takes all
        // height left, then the input at the bottom.
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getActivity());
        messageList = new EaseChatMessageList(getActivity());
        inputMenu = new EaseChatInputMenu(getActivity());
        messageEditText = inputMenu.getEditText();
        root.addView(titleBar);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() must not be null here; without "chatType" the chat is a single chat.
        chatType = args.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = args.getString("userId");
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
        // Group and chat-room chats both look the id up in the group manager; when it knows the id
        // its group name replaces the id as the title.
        if (chatType != CHATTYPE_SINGLE) {
            type = chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                    : EMConversation.EMConversationType.ChatRoom;
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null) {
                titleBar.setTitle(group.getGroupName());
            }
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The last argument asks the client to create the conversation if there is none, so
        // onResume and onMessageReceived can use it directly.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
        messageList.init(conversation, chatFragmentHelper.createChatRowProvider());
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's items are the EMMessage objects themselves, since the message
                // adapter's getItem returns the message.
                chatFragmentHelper.onBubbleClick((EMMessage) parent.getItemAtPosition(position));
            }
        });
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                contextMenuMessage = (EMMessage) parent.getItemAtPosition(position);
                chatFragmentHelper.onBubbleLongClick(contextMenuMessage);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        registerMenuItems();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Text is addressed to toChatUsername; sendMessage then adds the group or room
                // type.
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }
        });
    }

    /** Adds the extend-menu items; the base class has none. */
    protected void registerMenuItems() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached only between onResume and onPause; messages that arrive while
        // paused are picked up by the re-read and mark-read below.
        EMClient.getInstance().chatManager().addMessageListener(this);
        conversation.markAllMessagesAsRead();
        messageList.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    public void onBackPressed() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int duration) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, duration, toChatUsername));
    }

    /** Sends the file behind a picked content:// or file:// uri; a missing file is refused with a toast. */
    protected void sendFileByUri(Uri uri) {
        // When the uri gives no path directly, the path is looked up through the activity; either
        // step may give null.
        String filePath = UriHelper.getFilePath(uri);
        if (filePath == null) {
            filePath = UriHelper.queryPath(getActivity(), uri);
        }
        if (filePath == null || !new File(filePath).exists()) {
            Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        sendMessage(EMMessage.createFileSendMessage(filePath, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        // Single chats keep the type the message was created with; only group and room are set
        // here.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // The helper sees the message after its type is set and before the client sends it, so
        // attributes it sets go out with the message.
        chatFragmentHelper.onPrepareMessage(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Re-reads the conversation and scrolls to the newest message.
        messageList.refreshSelectLast();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // A single-chat message belongs to this conversation by its sender; a group or room
            // message by its recipient, the group id.
            String id = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
            // getActivity() is checked so a callback arriving after the fragment is detached
            // changes nothing; the list is only touched on the UI thread.
            if (toChatUsername.equals(id) && getActivity() != null) {
                // One post per matching message, and each re-reads the whole conversation, so a
                // batch of three matching messages refreshes three times.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        conversation.markAllMessagesAsRead();
                        messageList.refreshSelectLast();
                    }
                });
            }
        }
    }

    /**
     * Command messages, read and delivery acks and message changes are ignored.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
