/*
 * Shows MaintainCategory titles as single-choice rows of item_report_view and marks the chosen row
 * with an icon. The hosting screen passes the tapped position back through setSelectedPosition and
 * then refreshes the adapter. onBindViewHolder shows the icon only on the row whose position
 * equals selectedPosition. Taps reach the registered OnItemClickListener with the holder's adapter
 * position, and getCategory maps that position to its category.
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
import com.mitetro.zhhw.bean.MaintainCategory;

import java.util.List;

public class MaintainCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MaintainCategory> categories;
    private OnItemClickListener itemClickListener;

    /**
     * Position of the checked row. -1 matches no row, so no icon shows until a category is chosen.
     */
    int selectedPosition = -1;

    public MaintainCategoryAdapter(Context context, List<MaintainCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public CategoryHolder createCategoryHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_view, viewGroup, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryHolder viewHolder = (CategoryHolder) holder;
        MaintainCategory category = categories.get(i);
        if (!TextUtils.isEmpty(category.title)) {
            viewHolder.titleView.setText(category.title);
        } else {
            viewHolder.titleView.setText("");
        }

        viewHolder.iconView.setVisibility(View.GONE);
        // Example: after the third row is tapped, selectedPosition is 2. Only the row bound with i
        // == 2 shows the icon, and every other bind, including recycled holders, hides it.
        if (selectedPosition == i){
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iconView.setVisibility(View.GONE);
        }

        // The position is read at tap time, so it matches the row's current place even if items
        // shifted after binding.
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

    }

    /**
     * Every row uses one view type, so the type argument is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCategoryHolder(viewGroup, i);
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;
        RelativeLayout rowView;

        public CategoryHolder(View itemView) {
            super(itemView);
            // The ImageView with id confirmed holds the selection mark that onBindViewHolder
            // toggles.
            iconView = (ImageView) itemView.findViewById(R.id.confirmed);
            titleView = (TextView) itemView.findViewById(R.id.tv_new_name);
            rowView = (RelativeLayout) itemView.findViewById(R.id.re);
        }

    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MaintainCategory getCategory(int position) {
        return categories.get(position);
    }

    /**
     * Only stores the value. The caller must then refresh the adapter for the icon to move, as
     * ReportActivity does with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

}
