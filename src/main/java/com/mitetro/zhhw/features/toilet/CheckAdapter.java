package com.mitetro.zhhw.features.toilet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetro.library.adapter.BaseListAdapter;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.ToiletItem;

/**
 * Shows the check items; tapping an unchecked row opens its detail screen.
 */
public class CheckAdapter extends BaseListAdapter<ToiletItem> {

    public CheckAdapter(Context ctx) {
        super(ctx);
    }

    public CheckViewHolder createCheckHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_view, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CheckViewHolder viewHolder = (CheckViewHolder) holder;
        // Rows are reused, so the title is cleared when the item has no title.
        final ToiletItem item = items.get(position);
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.titleView.setText(item.title);
        } else {
            viewHolder.titleView.setText("");
        }
        // A bound row starts with its box unchecked and clickable, whatever the holder showed before.
        viewHolder.checkBox.setChecked(false);
        viewHolder.checkBox.setClickable(true);
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled its own state, so this
                // branch runs when a tap checks the box.
                if (viewHolder.checkBox.isChecked()) {
                    itemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                    // Once opened from the box, that box stops taking clicks.
                    viewHolder.checkBox.setClickable(false);
                }
            }
        });
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row whose box shows as checked no longer opens the detail screen.
                if (!viewHolder.checkBox.isChecked()) {
                    itemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCheckHolder(parent, viewType);
    }

    /**
     * Holds the CheckBox, title and container views of one row.
     */
    class CheckViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView titleView;
        RelativeLayout container;

        public CheckViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            container = (RelativeLayout) view.findViewById(R.id.re);
        }
    }
}
