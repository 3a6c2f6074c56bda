/*
 * Shows a list of Check items as rows, each with a title and a checkbox, and reports taps to one
 * OnItemClickListener set through setOnRecyclerViewItemClickListener. onCreateViewHolder inflates
 * a row through createHolder, and onBindViewHolder fills that row and attaches both click
 * handlers. The listener must be set before any row is tapped, since both handlers call it
 * directly. The list passed to the constructor is used as given, and getCheck maps a tapped
 * position back to its Check.
 */
package com.mitetro.zhhw.features.road;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.Check;

import java.util.List;

public class CheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Check> checks;
    private OnItemClickListener itemClickListener;

    public CheckAdapter(Context context, List<Check> checks) {
        this.context = context;
        this.checks = checks;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return checks != null ? checks.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CheckViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_view, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CheckViewHolder viewHolder = (CheckViewHolder) holder;
        // The position here is the one at bind time, so the click handlers read
        // holder.getAdapterPosition() at tap time to report the row's current position.
        final Check check = checks.get(position);
        if (!TextUtils.isEmpty(check.getTitle())) {
            viewHolder.titleView.setText(check.getTitle());
        } else {
            // A null or empty title clears the text, so a recycled holder does not keep the
            // previous row's title.
            viewHolder.titleView.setText("");
        }
        // A bound row starts with its box unticked and clickable, whatever the holder showed before.
        viewHolder.checkBox.setChecked(false);
        viewHolder.checkBox.setClickable(true);
       // A tap on an unticked box opens the item, then makes the box unclickable so it cannot be
       // opened again from the box itself. The box has already ticked itself when onClick runs.
       viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (viewHolder.checkBox.isChecked()){
                   itemClickListener.onItemClick(v, holder.getAdapterPosition());
                   viewHolder.checkBox.setClickable(false);
               }
           }
       });
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the rest of the row only opens the item while the box is unticked; once
                // a tap on the box has ticked it and opened the item, row taps do nothing until
                // the row is bound again.
                if (!viewHolder.checkBox.isChecked()) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public Check getCheck(int position) {
        return checks.get(position);
    }

    /**
     * Holds one row's checkbox, title and container, each looked up once by id in item_check_view.
     */
    class CheckViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout container;
        CheckBox checkBox;

        public CheckViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            container = (RelativeLayout) view.findViewById(R.id.re);
        }
    }

    /**
     * Replaces any earlier listener, and every row shares this one.
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
