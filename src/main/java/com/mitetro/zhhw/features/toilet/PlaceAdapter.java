/*
 * Shows a list of Toilet places in a RecyclerView, one row per item, inflating item_place_view for
 * each new holder. onCreateViewHolder hands off to createPlaceHolder, and onBindViewHolder fills
 * the address text from the item's title under a fixed label and wires the row container to the
 * shared item click listener. PlaceViewHolder looks up its three views once, so binding only sets
 * text and listeners.
 */
package com.mitetro.zhhw.features.toilet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetro.library.adapter.BaseListAdapter;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.Toilet;

public class PlaceAdapter extends BaseListAdapter<Toilet> {

    public PlaceAdapter(Context ctx) {
        super(ctx);
    }

    public PlaceViewHolder createPlaceHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_place_view, parent, false);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlaceViewHolder viewHolder = (PlaceViewHolder) holder;
        Toilet item = items.get(position);

        // An empty title clears the text from an earlier use of the same view.
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.addressView.setText(item.title);
        } else {
            viewHolder.addressView.setText("");
        }
        // The label text is the same for every row; only addressView varies with the item.
        viewHolder.titleView.setText("厕所名称");
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time rather than using the bound position,
                // so the index stays right if rows move after binding.
                itemClickListener.onItemClick(v, viewHolder.getAdapterPosition());

            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaceHolder(parent, viewType);
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView addressView, titleView;
        RelativeLayout container;

        public PlaceViewHolder(View view) {
            super(view);
            addressView = (TextView) view.findViewById(R.id.tv_new_address);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            container = (RelativeLayout) view.findViewById(R.id.re);
        }
    }
}
