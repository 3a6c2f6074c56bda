/*
 * A vertical bar built in code: a text row whose send button hands non-blank text to the
 * ChatInputMenuListener, and an extend row that grows by one clickable text item for each
 * addExtendMenuItem call. The send listener must be set before the first non-blank send.
 */
package com.mitetro.library.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat input: a text field with a send button, and below it a row of extend-menu items.
 */
public class EaseChatInputMenu extends LinearLayout {

    /**
     * Each extend item carries its own listener, given when the item is added.
     */
    public interface ExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private final EditText editText;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        editText = new EditText(context);
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        // Width 0 with weight 1 lets the field take all the width the button leaves.
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(sendButton);
        extendMenu = new LinearLayout(context);
        addView(inputRow);
        addView(extendMenu);

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input sends nothing; a sent text leaves the field empty.
                String content = editText.getText().toString();
                // Only the check trims; the text is sent as typed, so "  hi " goes out with its
                // spaces.
                if (!TextUtils.isEmpty(content.trim())) {
                    listener.onSendMessage(content);
                    editText.setText("");
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Adds an item (its name and icon) whose click reports itemId to the listener. */
    public void addExtendMenuItem(int nameRes, int drawableRes, final int itemId, final ExtendMenuItemClickListener listener) {
        // Items appear left to right in call order; itemId need not be unique, and the listener
        // gets whatever id was given.
        TextView item = new TextView(getContext());
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        // Padding values are in pixels.
        item.setPadding(24, 12, 24, 12);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }
}
