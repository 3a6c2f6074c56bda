/** Stand-in for the old Android support library's android.support.v4.app.FragmentManager (not served as a usable jar). */
package android.support.v4.app;

/** Support fragment manager: wraps a framework FragmentManager, which holds the support fragments' hosts. */
public class FragmentManager {

    final android.app.FragmentManager fm;

    FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fm.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return unwrap(fm.findFragmentByTag(tag));
    }

    /** The support fragment a framework fragment stands for, or null. */
    static Fragment unwrap(android.app.Fragment fragment) {
        return fragment instanceof Fragment.Host ? ((Fragment.Host) fragment).fragment : null;
    }

    /** Two wrappers of one framework manager are equal (Glide keys a map by the manager). */
    @Override
    public boolean equals(Object o) {
        return o instanceof FragmentManager && ((FragmentManager) o).fm == fm;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(fm);
    }
}
