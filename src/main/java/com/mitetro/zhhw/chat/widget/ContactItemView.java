/*
 * A LinearLayout row that inflates its own layout, takes its label and icon from XML attributes
 * and shows an unread count set from code. Both constructors go through init, which reads and
 * recycles the attributes before it inflates the layout and looks up the child views.
 */
package com.mitetro.zhhw.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitetro.zhhw.R;

/**
 * 可以显示未读消息数的item
 */
public class ContactItemView extends LinearLayout {
    private TextView unreadCountView;

    public ContactItemView(Context context) {
        super(context);
        // With null attrs no attribute has a value, so the name text is set to null and the
        // layout's default icon stays.
        init(context, null);
    }

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
        String text = a.getString(R.styleable.ContactItemView_contactItemName);
        Drawable drawable = a.getDrawable(R.styleable.ContactItemView_contactItemImage);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.em_widget_contact_item, this);
        ImageView iconView = (ImageView) findViewById(R.id.avatar);
        unreadCountView = (TextView) findViewById(R.id.unread_msg_number);
        TextView nameView = (TextView) findViewById(R.id.name);

        // The layout's icon is replaced only when the attribute supplies a drawable.
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        }
        nameView.setText(text);

    }

    public void setUnreadCount(int unreadCount) {
        // Shows the number exactly as given, including 0 or negatives; visibility is left
        // untouched.
        unreadCountView.setText(String.valueOf(unreadCount));
    }
}
