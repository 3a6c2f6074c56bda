package com.mitetro.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mitetro.library.listener.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses create and bind the rows and report row
 * clicks to {@link #itemClickListener}.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> items;
    protected OnItemClickListener itemClickListener;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /** A null list shows no rows. */
    public void setData(List<T> items) {
        // The list is kept, not copied, so later changes to it need another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Throws when no list is set or the position is outside it; getItemCount keeps the views
     * within range.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
