/*
 * Builds the road checklist for a road task: each RoadsEntity becomes a row with its title and a
 * check box, and ticked rows are gathered in selectedRoads under their adapter position.
 * onCreateViewHolder inflates rows via inflateViewHolder, and onBindViewHolder fills them and
 * wires the box. WorkRoadDecActivity reads the live map through getSelectedRoads when it submits.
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
import com.mitetro.zhhw.bean.WorkRoadTask;

import java.util.HashMap;
import java.util.List;

/**
 * 道路任务adapter
 */

public class RoadAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<WorkRoadTask.RoadsEntity> items;
    /**
     * Keyed by position, so each row has at most one entry; ticking the same row again only
     * overwrites it.
     */
    public HashMap<Integer, WorkRoadTask.RoadsEntity> selectedRoads = new HashMap<>();
    private OnItemClickListener listener;

    public RoadAdapter(Context context, List<WorkRoadTask.RoadsEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    public RoadAdapter.RoadViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_view, parent, false);
        return new RoadAdapter.RoadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RoadAdapter.RoadViewHolder itemHolder = (RoadAdapter.RoadViewHolder) holder;

        final WorkRoadTask.RoadsEntity item = items.get(position);

        itemHolder.titleView.setText(item.title);

        // A rebound row shows the tick that selectedRoads holds for its position.
        itemHolder.checkBox.setChecked(selectedRoads.containsKey(position));
        // Reads the box after the click has already toggled it, so a tick adds the entry and an
        // untick removes it. The setChecked call above does not trigger this, since it is a click
        // listener.
        itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemHolder.checkBox.isChecked()) {
                    selectedRoads.put(position, item);
                } else {
                    selectedRoads.remove(position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Returns the field itself, so whatever the caller changes in it shows up as ticks when rows
     * are rebound.
     */
    public HashMap<Integer, WorkRoadTask.RoadsEntity> getSelectedRoads() {
        return selectedRoads;
    }

    class RoadViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        CheckBox checkBox;

        public RoadViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_new_title);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        }
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
