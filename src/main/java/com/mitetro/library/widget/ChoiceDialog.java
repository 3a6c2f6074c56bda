/*
 * Shows a plain list of strings in an untitled dialog. A tap closes the dialog and passes the
 * tapped row's view and its index in choices to the listener the caller registered.
 */
package com.mitetro.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A dialog listing choices; tapping one closes the dialog and reports the choice's position.
 */
public class ChoiceDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public ChoiceDialog(Context context, List<String> choices) {
        super(context);
        // Must run before setContentView, because the window only accepts feature requests before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, choices));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // Called without a null check, so a listener must be set before any row is tapped.
                listener.onItemClick(view, position);
            }
        });
        setContentView(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
