/*
 * Builds a list view in code, fills it with the chat client's conversations and keeps an error
 * container above it in step with the connection. setUpView loads the list and adds the connection
 * listener once per activity creation; onResume reloads the list and checks the connection again;
 * onDestroy removes the listener. Connection callbacks are moved to the main thread before any
 * view is touched.
 */
package com.mitetro.library.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.mitetro.library.easeui.widget.EaseConversationList;
import com.mitetro.library.util.MainThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The conversations that have messages, the most recent first. Above the list an error container is
 * shown while the chat server is not connected (checked on resume and on every connection change).
 */
public class EaseConversationListFragment extends Fragment {
    /**
     * An empty frame, hidden at first; onConnectionDisconnected makes it visible.
     */
    protected FrameLayout errorItemContainer;
    protected EaseConversationList conversationListView;
    protected InputMethodManager inputMethodManager;

    /**
     * Both callbacks do the same thing: the state is read again from the client rather than taken
     * from the callback.
     */
    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            showConnection();
        }

        @Override
        public void onDisconnected(int errorCode) {
            showConnection();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        errorItemContainer = new FrameLayout(getActivity());
        errorItemContainer.setVisibility(View.GONE);
        conversationListView = new EaseConversationList(getActivity());
        root.addView(errorItemContainer);
        root.addView(conversationListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void setUpView() {
        conversationListView.refresh(loadConversationList());
        // Added here and removed only in onDestroy, so it stays registered while the fragment is
        // paused.
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        showConnection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    /** Reloads the list. */
    public void refresh() {
        // Null before onCreateView, so a refresh called that early does nothing.
        if (conversationListView != null) {
            conversationListView.refresh(loadConversationList());
        }
    }

    protected void hideSoftKeyboard() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            // Nothing is hidden when no view has focus.
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Overridable hook; the default only shows the container.
     */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** Shows or hides the error row on the main thread, by the current connection state. */
    private void showConnection() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                // The callback can arrive after the view is gone or the fragment is detached; then
                // nothing is changed.
                if (errorItemContainer == null || getActivity() == null) {
                    return;
                }
                if (EMClient.getInstance().isConnected()) {
                    errorItemContainer.setVisibility(View.GONE);
                } else {
                    onConnectionDisconnected();
                }
            }
        });
    }

    private List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without a last message are left out, which also keeps the comparator
            // from reading a null last message.
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // b before a gives newest first: for a at time 100 and b at 200 this returns 1, so
                // b sorts ahead of a.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        return list;
    }
}
