/*
 * Lists a dustbin task's entries as RecyclerView rows, each with the entry's title beside a check
 * box, and remembers which rows are ticked. onCreateViewHolder inflates rows through
 * inflateViewHolder and onBindViewHolder fills them in. Ticks land in selectedItems, keyed by
 * adapter position. getSelectedItems hands back that same map, so a caller sees every later tick
 * and untick.
 */
package com.mitetro.zhhw.features.work;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.WorkDustbinTask;

import java.util.HashMap;
import java.util.List;

/**
 * 垃圾桶adapter
 */

public class DustbinAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<WorkDustbinTask.DustbinsEntity> items;
    /**
     * Maps adapter position to the ticked entry; iterating it follows HashMap order, not list
     * order.
     */
    public HashMap<Integer, WorkDustbinTask.DustbinsEntity> selectedItems = new HashMap<>();
    private OnItemClickListener listener;

    public DustbinAdapter(Context context, List<WorkDustbinTask.DustbinsEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached for it.
        return items != null ? items.size() : 0;
    }

    public DustbinAdapter.DustbinViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_view, parent, false);
        return new DustbinAdapter.DustbinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DustbinAdapter.DustbinViewHolder itemHolder = (DustbinAdapter.DustbinViewHolder) holder;

        final WorkDustbinTask.DustbinsEntity item = items.get(position);

        itemHolder.titleView.setText(item.title);

        // A rebound row shows the tick that selectedItems holds for its position.
        itemHolder.checkBox.setChecked(selectedItems.containsKey(position));
        // This is a click listener, not a check-change listener, so the setChecked call above does
        // not fire it. It is replaced on every bind, so a recycled holder writes to the map under
        // the position it was last bound to.
        itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemHolder.checkBox.isChecked()) {
                    selectedItems.put(position, item);
                } else {
                    selectedItems.remove(position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HashMap<Integer, WorkDustbinTask.DustbinsEntity> getSelectedItems() {
        return selectedItems;
    }

    class DustbinViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        CheckBox checkBox;

        public DustbinViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_new_title);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        }
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
