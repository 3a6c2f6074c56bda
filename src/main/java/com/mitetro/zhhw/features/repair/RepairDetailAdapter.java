/*
 * Shows RepairInfo.Detail entries as rows of item_use_view, each with a title and an optional
 * amount, and lets the list grow or shrink at runtime. addDetails appends to the held list and
 * removeAt drops one entry, and each is followed by a matching change notification so the
 * RecyclerView stays in step with the data. Taps on a row's icon, not on the whole row, go to the
 * OnItemClickListener with the current adapter position. getDetails returns the live list and
 * creates an empty one if none was given.
 */
package com.mitetro.zhhw.features.repair;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.RepairInfo;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RepairInfo.Detail> details;
    private OnItemClickListener itemClickListener;

    public RepairDetailAdapter(Context context, List<RepairInfo.Detail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    public DetailHolder createDetailHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_use_view, viewGroup, false);
        return new DetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The cast holds because onCreateViewHolder only creates DetailHolder instances.
        DetailHolder viewHolder = (DetailHolder) holder;
        RepairInfo.Detail detail = details.get(i);
        if (!TextUtils.isEmpty(detail.title))
            viewHolder.titleView.setText(detail.title);
        else
            viewHolder.titleView.setText("");
        // The amount view is made visible again whenever there is an amount, because a recycled
        // holder may arrive with it hidden by an earlier row.
        if (!TextUtils.isEmpty(detail.amount)) {
            viewHolder.amountView.setText(detail.amount);
            viewHolder.amountView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.amountView.setVisibility(View.GONE);
        }
        // Only the icon is clickable. A tap elsewhere on the row reaches no listener set here.
        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Appends after the existing entries and rebinds every row. The held list must be non-null,
     * because only getDetails replaces a null list.
     */
    public void addDetails(List<RepairInfo.Detail> details) {
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDetailHolder(viewGroup, i);
    }

    /**
     * Returns the held list itself, so a caller's edits show up in the adapter only after a notify
     * call.
     */
    public List<RepairInfo.Detail> getDetails() {
        if (details == null)
            details = new ArrayList<>();
        return details;
    }

    /**
     * Example: with 5 entries, removeAt(1) removes index 1 and animates that row away. The range
     * call then rebinds positions 1 to 3, because the count is now 4 and 4 minus 1 is 3.
     */
    public void removeAt(int position) {
        details.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class DetailHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView amountView;
        ImageView iconView;
        RelativeLayout rowView;

        public DetailHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_new_name);
            amountView = (TextView) itemView.findViewById(R.id.confirmed);
            // The iv image is the only view given a click listener in onBindViewHolder.
            iconView = (ImageView) itemView.findViewById(R.id.iv);
            rowView = (RelativeLayout) itemView.findViewById(R.id.re);
        }
    }
}
