/*
 * Shows Road titles as rows and reports row taps to an OnItemClickListener. onCreateViewHolder
 * inflates item_place_view through createHolder, and onBindViewHolder sets the title and a click
 * handler. replaceRoads swaps the whole contents in place, and getRoad maps a position back to its
 * Road. The adapter keeps the list it was given, so changes made through replaceRoads are seen by
 * anyone else holding that list.
 */
package com.mitetro.zhhw.features.road;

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
import com.mitetro.zhhw.bean.Road;

import java.util.List;

public class RoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Road> roads;
    private OnItemClickListener itemClickListener;

    public RoadAdapter(Context context, List<Road> roads) {
        this.context = context;
        this.roads = roads;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return roads != null ? roads.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RoadViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_place_view, parent, false);
        return new RoadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final RoadViewHolder viewHolder = (RoadViewHolder) holder;
        Road road = roads.get(position);
        // An empty title clears the text the recycled holder already had.
        if (!TextUtils.isEmpty(road.title)) {
            viewHolder.titleView.setText(road.title);
        } else {
            viewHolder.titleView.setText("");
        }
        // The position is read at tap time through getAdapterPosition, so it matches the row's
        // current place; the listener must be set before the first tap.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Needs a non-null, modifiable list from the constructor; clearing it also empties the list
     * passed in at construction, then notifyDataSetChanged() refreshes the rows.
     */
    public void replaceRoads(List<Road> newRoads) {
        roads.clear();
        roads.addAll(newRoads);
        notifyDataSetChanged();
    }

    /**
     * The listener uses this to turn a tapped position back into its Road.
     */
    public Road getRoad(int position) {
        return roads.get(position);
    }

    /**
     * Holds one row's title and container views, each looked up once by id.
     */
    class RoadViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout container;

        public RoadViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_new_address);
            container = (RelativeLayout) view.findViewById(R.id.re);
        }
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
