/*
 * Shows Sweeper titles in rows of item_sweeper_view and reports row taps to an OnItemClickListener
 * with the holder's adapter position. SweeperActivity maps that position back to a sweeper through
 * getSweeper. replaceAll swaps the contents of the held list in place and rebinds every row, so
 * the list given to the constructor must be non-null and mutable.
 */
package com.mitetro.zhhw.features.repair;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.Sweeper;

import java.util.List;

public class SweeperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Sweeper> sweepers;
    /**
     * Must be set before any row is tapped, because the row's onClick calls it directly.
     */
    private OnItemClickListener itemClickListener;

    public SweeperAdapter(Context context, List<Sweeper> sweepers) {
        this.context = context;
        this.sweepers = sweepers;
    }

    @Override
    public int getItemCount() {
        return sweepers != null ? sweepers.size() : 0;
    }

    public SweeperHolder createSweeperHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sweeper_view, viewGroup, false);
        return new SweeperHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        SweeperHolder viewHolder = (SweeperHolder) holder;
        Sweeper sweeper = sweepers.get(i);
        // An empty title clears the text a recycled holder still shows.
        if (!TextUtils.isEmpty(sweeper.title))
            viewHolder.titleView.setText(sweeper.title);
        else
            viewHolder.titleView.setText("");
        // The position is read when the tap happens, so it stays right after replaceAll changes
        // the list.
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Example: with 3 rows shown and a response of 5, clear leaves 0, addAll brings it to 5, and
     * notifyDataSetChanged rebinds all 5 rows.
     */
    public void replaceAll(List<Sweeper> sweepers) {
        this.sweepers.clear();
        this.sweepers.addAll(sweepers);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSweeperHolder(viewGroup, i);
    }

    class SweeperHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RelativeLayout rowView;

        public SweeperHolder(View itemView) {
            super(itemView);
            // The ids come from item_sweeper_view. Only the title and the clickable row are used.
            titleView = (TextView) itemView.findViewById(R.id.tv_new_title);
            rowView = (RelativeLayout) itemView.findViewById(R.id.re);
        }

    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Expects an adapter position inside the list's bounds. An out-of-range value throws from
     * List.get.
     */
    public Sweeper getSweeper(int position) {
        return sweepers.get(position);
    }

}
