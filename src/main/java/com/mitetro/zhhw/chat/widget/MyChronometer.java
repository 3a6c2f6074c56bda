/*
 * A Chronometer whose constructors only delegate to the base class. Because VISIBLE is passed to
 * the base handler on every window visibility change, the base class never sees the window as
 * hidden while it is counting.
 */
package com.mitetro.zhhw.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {
    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // always report the window as visible so the chronometer keeps running
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(View.VISIBLE);
    }

}
