/*
 * Extends the base conversation list with a network error banner, a tap action that opens a chat
 * and a long-press menu that deletes conversations. initView adds the banner into
 * errorItemContainer and keeps its text view. onConnectionDisconnected later fills that view with
 * a message that depends on whether the device has any network. setUpView wires the list so that a
 * tap opens ChatActivity with the conversation id and, for groups and chat rooms, a chat type. A
 * delete from the context menu removes the conversation through the chat SDK and the local
 * MessageDao, then refreshes the list and the host activity's unread badge.
 */
package com.mitetro.zhhw.chat.ui;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitetro.library.easeui.ui.EaseChatFragment;
import com.mitetro.library.easeui.ui.EaseConversationListFragment;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.chat.db.MessageDao;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;

/**
 * 会话列表界面
 */
public class MessageFragment extends EaseConversationListFragment {

    private TextView networkErrorView;

    @Override
    protected void initView() {
        super.initView();
        // Inflated with no parent, then attached to the container provided by the superclass;
        // networkErrorView must be set here before any disconnect callback uses it.
        View networkErrorLayout = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(networkErrorLayout);
        networkErrorView = (TextView) networkErrorLayout.findViewById(R.id.tv_connect_errormsg);
    }


    @Override
    protected void setUpView() {
        super.setUpView();
        hideSoftKeyboard();
        // Registering the list makes a long press call onCreateContextMenu and gives
        // onContextItemSelected an AdapterContextMenuInfo that carries the row position.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
                String conversationName = conversation.getUserName();
                // A conversation whose id is the logged-in user's own is refused with a toast.
                if (conversationName.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // One-to-one chats get no chatType extra at all.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            // chat room
                            intent.putExtra("chatType", EaseChatFragment.CHATTYPE_CHATROOM);
                        } else {
                            // group chat
                            intent.putExtra("chatType", EaseChatFragment.CHATTYPE_GROUP);
                        }
                    }
                    intent.putExtra("userId", conversationName);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // delete_message sets true, while delete_conversation and any other item leave it false;
        // the value is passed to the SDK as its delete-messages flag.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        // A failure in either delete is only printed; the list refresh and badge update below
        // still run.
        try {
            // 删除此会话
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.getUserName(), deleteMessage);
            new MessageDao(getActivity()).deleteMessages(tobeDeleteCons.getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The list is refreshed before the badge is updated, and the cast below requires the host
        // activity to be ChatMainActivity.
        refresh();
        ((ChatMainActivity) getActivity()).updateUnreadBadge();

        return true;
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // When a network is present the chat server itself could not be reached, so a different
        // message is shown than when the device is offline.
        if (NetUtils.hasNetwork(getActivity())) {
            networkErrorView.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            networkErrorView.setText(R.string.the_current_network);
        }
    }
}
