/*
 * Binds a list of Maintain records to rows of item_repair_view in a RecyclerView, filling title,
 * code, checker and maintainer text and a fixed local icon. onCreateViewHolder delegates to
 * createMaintainHolder, which inflates the row and caches its child views in a MaintainHolder, and
 * onBindViewHolder then fills that holder for one position. Row taps go to the OnItemClickListener
 * set through setOnRecyclerViewItemClickListener, along with the holder's current adapter
 * position, and getMaintain turns that position back into a record. The list passed to the
 * constructor is kept by reference, and replaceAll changes it in place.
 */
package com.mitetro.zhhw.features.repair;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.Maintain;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MaintainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list. Null gives zero rows in getItemCount, but replaceAll and getMaintain need it
     * to be non-null.
     */
    private List<Maintain> maintains;
    /**
     * Receives row taps. It must be set before any row is tapped, because onClick calls it
     * directly.
     */
    private OnItemClickListener itemClickListener;

    public MaintainAdapter(Context context, List<Maintain> maintains) {
        this.context = context;
        this.maintains = maintains;
    }

    @Override
    public int getItemCount() {
        return maintains != null ? maintains.size() : 0;
    }

    public MaintainHolder createMaintainHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_repair_view, viewGroup, false);
        return new MaintainHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates MaintainHolder instances.
        MaintainHolder viewHolder = (MaintainHolder) holder;
        Maintain maintain = maintains.get(i);
        // Each text field is written on both branches, so a recycled holder never keeps the
        // previous row's value. TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(maintain.title))
            viewHolder.titleView.setText(maintain.title);
        else
            viewHolder.titleView.setText("");
        if (!TextUtils.isEmpty(maintain.code))
            viewHolder.codeView.setText(maintain.code);
        else
            viewHolder.codeView.setText("");
        if (!TextUtils.isEmpty(maintain.checker))
            viewHolder.checkerView.setText(maintain.checker);
        else
            viewHolder.checkerView.setText("");
        // Only the maintainer view is hidden when empty, and shown again for a record that has one.
        if (!TextUtils.isEmpty(maintain.maintainer)) {
            viewHolder.maintainerView.setText(maintain.maintainer);
            viewHolder.maintainerView.setVisibility(View.VISIBLE);
        } else
            viewHolder.maintainerView.setVisibility(View.GONE);
        // A fresh listener replaces the old one on every bind. It reads getAdapterPosition at
        // click time rather than capturing i, so the reported position stays right after items
        // move.
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

        viewHolder.imageView.setImageURI(Uri.parse("res:///" + R.drawable.icon_repair_case));

    }

    /**
     * Clears the held list and refills it from the argument, then rebinds every row. The held list
     * must be non-null and mutable.
     */
    public void replaceAll(List<Maintain> maintains) {
        this.maintains.clear();
        this.maintains.addAll(maintains);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMaintainHolder(viewGroup, i);
    }

    /**
     * Looks up the row's child views once per inflated row, so each bind reuses them instead of
     * calling findViewById again.
     */
    class MaintainHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imageView;
        TextView checkerView;
        TextView titleView;
        TextView codeView;
        TextView maintainerView;
        RelativeLayout rowView;

        public MaintainHolder(View itemView) {
            super(itemView);

            // The ids come from item_repair_view. The checker text goes to text_name, the code to
            // tv_new_address and the maintainer to order_status.
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_header);
            checkerView = (TextView) itemView.findViewById(R.id.text_name);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            codeView = (TextView) itemView.findViewById(R.id.tv_new_address);
            maintainerView = (TextView) itemView.findViewById(R.id.order_status);
            rowView = (RelativeLayout) itemView.findViewById(R.id.re);


        }

    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The position is the one reported to the click listener. An out-of-range value throws from
     * List.get.
     */
    public Maintain getMaintain(int position) {
        return maintains.get(position);
    }

}
