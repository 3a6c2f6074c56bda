package com.mitetro.library.easeui.widget.chatrow;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A custom message row of the chat list.
 */
public abstract class EaseChatRow extends LinearLayout {
    /**
     * There is only a Context constructor, so rows are created in code rather than inflated.
     */
    public EaseChatRow(Context context) {
        super(context);
    }
}
