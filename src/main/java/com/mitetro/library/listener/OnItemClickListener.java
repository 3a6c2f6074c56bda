package com.mitetro.library.listener;

import android.view.View;

/**
 * Click on a list row.
 */
public interface OnItemClickListener {

    /**
     * itemView is the tapped row's view; position is that row's index.
     */
    void onItemClick(View itemView, int position);
}
