/** Stand-in for the old Android support library's android.support.v4.view.ViewPager (not served as a usable jar). */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.p;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pager without swiping: it shows the selected page's fragment, which the adapter puts into this
 * layout through the fragment manager. Needs an id, as the fragments' container.
 */
public class ViewPager extends FrameLayout {

    /** Obfuscated OnPageChangeListener: a(int) = onPageScrollStateChanged, a(int,float,int) = onPageScrolled, b(int) = onPageSelected. */
    public interface e {
        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);
    }

    private p adapter;
    private e listener;
    private int currentItem;
    private int offscreenPageLimit = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(p adapter) {
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public void setOnPageChangeListener(e listener) {
        this.listener = listener;
    }

    public void setOffscreenPageLimit(int limit) {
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
            listener.b(item);
        }
    }

    private void populate() {
        adapter.showPages(this, currentItem, offscreenPageLimit);
    }
}
