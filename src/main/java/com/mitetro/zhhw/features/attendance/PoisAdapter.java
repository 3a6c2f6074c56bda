/*
 * Shows a list of Pois entries, each with a name and an address, and marks at most one row with an
 * icon when that row's position equals selectedPosition. A click on a row's layout goes to the
 * registered OnItemClickListener with the holder's current adapter position. The caller can then
 * read the item with getPoi and mark it with setSelectedPosition. onCreateViewHolder always builds
 * a PoisViewHolder, and onBindViewHolder depends on that when it casts.
 */
package com.mitetro.zhhw.features.attendance;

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
import com.mitetro.zhhw.bean.Pois;

import java.util.List;

public class PoisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Pois> pois;
    /**
     * -1 marks no row, because adapter positions start at 0.
     */
    int selectedPosition = -1;

    private OnItemClickListener listener;


    public PoisAdapter(Context context, List<Pois> pois) {
        this.context = context;
        this.pois=pois;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the RecyclerView shows nothing instead of failing.
        return pois != null ? pois.size() : 0;
    }

    class PoisViewHolder extends RecyclerView.ViewHolder {
        ImageView confirmedIcon;
       TextView nameText;
        TextView addressText;

       RelativeLayout itemLayout;

        public PoisViewHolder(View view) {
            super(view);
            confirmedIcon=(ImageView)view.findViewById(R.id.confirmed);
            nameText = (TextView)view.findViewById(R.id.tv_new_name);
            addressText=(TextView)view.findViewById(R.id.tv_new_address);
            itemLayout=(RelativeLayout)view.findViewById(R.id.re);

        }
    }

    /**
     * Passing parent with attachToRoot false lets the row take its layout params from the parent
     * while RecyclerView attaches the view itself. viewType is ignored because there is one row
     * layout.
     */
    public PoisViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_location_view, parent, false);
       return new PoisViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {

        // This cast holds because inflateViewHolder is the only source of holders.
        PoisViewHolder viewHolder = (PoisViewHolder)holder;
        Pois pois = this.pois.get(i);
        // An empty address or name clears the text, so a recycled holder does not show the
        // previous row's text.
        if (!TextUtils.isEmpty(pois.getAddr())) {
            viewHolder.addressText.setText(pois.getAddr());
        } else {
            viewHolder.addressText.setText("");
        }
        if (!TextUtils.isEmpty(pois.getName())) {
            viewHolder.nameText.setText(pois.getName());
        } else {
            viewHolder.nameText.setText("");
        }
        viewHolder.confirmedIcon.setVisibility(View.GONE);
            // Only the row bound at selectedPosition shows the icon. With selectedPosition 2, only
            // the third row shows it, and every other row is set to GONE so a recycled holder
            // loses an old mark.
            if (selectedPosition==i){
                viewHolder.confirmedIcon.setVisibility(View.VISIBLE);
            }else
            {
                viewHolder.confirmedIcon.setVisibility(View.GONE);
            }

        // A new click listener replaces the old one on each bind, so a recycled row reports its
        // current position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is read from the holder at click time
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * Uses List.get, so a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public Pois getPoi(int position) {
        return pois.get(position);
    }

    /**
     * Only stores the value. Rows show the new mark when they are bound again.
     */
    public void setSelectedPosition(int i){
        selectedPosition=i;
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
