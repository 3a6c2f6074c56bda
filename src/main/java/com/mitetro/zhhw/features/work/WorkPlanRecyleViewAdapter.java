/*
 * Shows work plans as rows of line, shift and type titles with a shift icon. onCreateViewHolder
 * inflates a row through inflateHolder, whose holder finds its child views by id. onBindViewHolder
 * fills those views from the plan at that position and wires the row container to the registered
 * item listener. The activity reads plans back with getPlan and swaps the whole list with
 * updatePlans.
 */
package com.mitetro.zhhw.features.work;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.WorkPlan;
import com.bumptech.glide.Glide;

import java.util.List;

public class WorkPlanRecyleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Kept by reference from the constructor; updatePlans changes this same list in place.
     */
    private List<WorkPlan> plans;

    private OnItemClickListener itemClickListener;

    @Bind(R.id.re)
    RelativeLayout re;

    public WorkPlanRecyleViewAdapter(Context context, List<WorkPlan> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return plans != null ? plans.size() : 0;
    }

    public WorkPlanViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_workplan_view, parent, false);
        WorkPlanViewHolder holder = new WorkPlanViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        WorkPlanViewHolder viewHolder = (WorkPlanViewHolder) holder;
        WorkPlan plan = plans.get(position);
        viewHolder.container.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays correct after the list changes. A listener must be set before rows are
                // tapped.
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        viewHolder.lineTitle.setText(plan.work_line_title);
        viewHolder.timeTitle.setText(plan.work_time_title);
        viewHolder.typeTitle.setText(plan.work_type_title);
        // The shift title picks the icon: 早班, 晚班 and 正常班 each have their own drawable. Any other
        // title loads none and leaves the image view as it was.
        if (plan.work_time_title.equals("早班")) {
            Glide.with(context).load(R.drawable.icon_zb).into(viewHolder.headerImage);
        } else if (plan.work_time_title.equals("晚班")) {
            Glide.with(context).load(R.drawable.icon_wb).into(viewHolder.headerImage);
        } else if (plan.work_time_title.equals("正常班")) {
            Glide.with(context).load(R.drawable.icon_zcb).into(viewHolder.headerImage);
        }
    }

    public void updatePlans(List<WorkPlan> list) {
        // Clearing and refilling keeps the same list object, which is also the list the caller
        // passed in; every row is then redrawn.
        plans.clear();
        plans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public WorkPlan getPlan(int position) {
        return plans.get(position);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class WorkPlanViewHolder extends RecyclerView.ViewHolder {
        ImageView headerImage;
        TextView lineTitle;
        TextView timeTitle;
        TextView typeTitle;
        RelativeLayout container;

        public WorkPlanViewHolder(View itemView) {
            super(itemView);

            headerImage = (ImageView) itemView.findViewById(R.id.iv_header);
            lineTitle = (TextView) itemView.findViewById(R.id.work_line_title);
            timeTitle = (TextView) itemView.findViewById(R.id.work_time_title);
            typeTitle = (TextView) itemView.findViewById(R.id.work_type_title);
            container = (RelativeLayout) itemView.findViewById(R.id.re);
        }
    }
}
