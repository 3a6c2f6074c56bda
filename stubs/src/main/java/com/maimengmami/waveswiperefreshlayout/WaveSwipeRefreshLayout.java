/** Stand-in for the maimengmami fork of WaveSwipeRefreshLayout (com.maimengmami.waveswiperefreshlayout), not served as a usable jar. */
package com.maimengmami.waveswiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child. Pulling down on it by at least {@link #PULL_DP} dp, while the child
 * is at its top and the listener allows it, starts a refresh: the listener's {@code onRefresh()}
 * runs and the layout stays refreshing until {@code setRefreshing(false)}. No wave is drawn.
 */
public class WaveSwipeRefreshLayout extends FrameLayout {

    /** Pull distance that starts a refresh. */
    static final int PULL_DP = 64;

    /** Hears of a pull to refresh; this layout has no load-more, so onLoad and canLoadMore go unused. */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoad();

        boolean canLoadMore();

        boolean canRefresh();
    }

    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The wave's colours; no wave is drawn here. */
    public void setColorSchemeResources(int... colorResIds) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private boolean canPull() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return !refreshing && listener != null && listener.canRefresh()
                && (child == null || !child.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && canPull()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = canPull();
                return pulling;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - downY;
                if (pulling && canPull() && pulled >= PULL_DP * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    listener.onRefresh();
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                return true;
            default:
                return pulling;
        }
    }
}
