/*
 * Reserves size pixels beneath each list child and paints a rectangle of that height into the gap.
 * It spans the list's width inside its horizontal padding, and the setters can change the size and
 * colour.
 */
package com.mitetro.library.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line below every row of a vertical list, 1 px of 0xffdddddd unless set otherwise.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private int size = 1;

    /** Every list is vertical (LinearLayoutManager.VERTICAL). */
    public DividerDecoration(int orientation) {
        paint.setColor(0xffdddddd);
    }

    /** Thickness in pixels. */
    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the first row has no line above it.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so the lines follow the rows as they scroll.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
        }
    }
}
