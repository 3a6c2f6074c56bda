/*
 * Lists MaintainComponent titles in rows of item_maintain_view and forwards row taps, as adapter
 * positions, to a registered OnItemClickListener. onCreateViewHolder inflates a row through
 * createComponentHolder, onBindViewHolder writes the title for one position, and getComponent
 * turns a tapped position back into its component. The list is held as passed in and is never
 * changed here.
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
import com.mitetro.zhhw.bean.MaintainComponent;

import java.util.List;

public class MaintainComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MaintainComponent> components;
    /**
     * Must be set before a row is tapped, because the row's onClick calls it directly.
     */
    private OnItemClickListener itemClickListener;

    public MaintainComponentAdapter(Context context, List<MaintainComponent> components) {
        this.context = context;
        this.components = components;
    }

    @Override
    public int getItemCount() {
        return components != null ? components.size() : 0;
    }

    public ComponentHolder createComponentHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent for layout params but leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_maintain_view, viewGroup, false);
        return new ComponentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only creates ComponentHolder instances.
        ComponentHolder viewHolder = (ComponentHolder) holder;
        MaintainComponent component = components.get(i);
        // An empty title clears the text a recycled holder still shows.
        if (!TextUtils.isEmpty(component.title)) {
            viewHolder.titleView.setText(component.title);
        } else {
            viewHolder.titleView.setText("");
        }
        // The tap reports getAdapterPosition at click time, not the bind-time i, so inserts or
        // removals after binding do not misreport which component was tapped.
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }

        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createComponentHolder(viewGroup, i);
    }

    /**
     * Caches the title, status and row views of one inflated row so that binding does no lookups.
     */
    class ComponentHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView statusView;
        RelativeLayout rowView;

        public ComponentHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_new_name);
            statusView = (TextView) itemView.findViewById(R.id.confirmed);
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
    public MaintainComponent getComponent(int position) {
        return components.get(position);
    }

}
