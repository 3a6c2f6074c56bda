/*
 * Builds a horizontal, vertically centred bar from two text views made in code, a padded back
 * label first and then the title. The owning screen supplies the back action through
 * setLeftLayoutClickListener and the text through setTitle.
 */
package com.mitetro.library.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat screen's title bar: a back button on the left and the title.
 */
public class EaseTitleBar extends LinearLayout {
    private final TextView leftLayout;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftLayout = new TextView(context);
        leftLayout.setText("返回");
        // Padding is in raw pixels and widens the label's tap area.
        leftLayout.setPadding(24, 24, 24, 24);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(leftLayout);
        addView(titleView);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
