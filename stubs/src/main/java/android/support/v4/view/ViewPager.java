/** Stand-in for the old Android support library's android.support.v4.view.ViewPager (not served as a usable jar). */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pager without swiping: it shows the selected page's fragment, which the adapter puts into this
 * layout through the fragment manager. Needs an id, as the fragments' container.
 */
public class ViewPager extends FrameLayout {

    /** Hears of page changes; this pager only reports a selected page. */
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    private FragmentPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private int offscreenPageLimit = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setOffscreenPageLimit(int limit) {
        // Unlike the real pager, a limit below 1 is kept, not raised to 1.
        offscreenPageLimit = limit;
        populate();
    }

    /** Shows page {@code item}; the listener hears of it when the page changes. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    private void populate() {
        adapter.showPages(this, currentItem, offscreenPageLimit);
    }
}
