/** Stand-in for the old Android support library's android.support.v4.app.FragmentPagerAdapter (not served as a usable jar). */
package android.support.v4.app;

import android.view.ViewGroup;

/**
 * Supplies the fragments of a ViewPager.
 * The pages within the pager's offscreen limit of the current one stay added (hidden unless current),
 * the others are detached, as the real FragmentPagerAdapter does.
 */
public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of page {@code position}. */
    public abstract Fragment getItem(int position);

    /** The number of pages. */
    public abstract int getCount();

    /** Called by the ViewPager: shows page {@code current} in {@code container}. */
    public void showPages(ViewGroup container, int current, int offscreenLimit) {
        android.app.FragmentManager fm = fragmentManager.fm;
        android.app.FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            String tag = "android:switcher:" + container.getId() + ":" + i;
            android.app.Fragment page = fm.findFragmentByTag(tag);
            if (Math.abs(i - current) > offscreenLimit) {
                if (page != null && !page.isDetached()) {
                    tx.detach(page);
                }
                continue;
            }
            if (page == null) {
                page = Fragment.Host.of(getItem(i));
                tx.add(container.getId(), page, tag);
            } else if (page.isDetached()) {
                tx.attach(page);
            }
            // The real adapter hides no page; it only clears the neighbours' menu visibility and
            // user-visible hint.
            if (i == current) {
                tx.show(page);
            } else {
                tx.hide(page);
            }
        }
        tx.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
