/** Stand-in for the old Android support library's android.support.v4.app.FragmentTransaction (not served as a usable jar). */
package android.support.v4.app;

/** Support fragment transaction: wraps a framework transaction and adds the support fragments' hosts. */
public class FragmentTransaction {

    private final android.app.FragmentTransaction tx;

    FragmentTransaction(android.app.FragmentTransaction tx) {
        this.tx = tx;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        tx.add(containerViewId, Fragment.Host.of(fragment));
        return this;
    }

    /** Adds a fragment without a view. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        tx.add(Fragment.Host.of(fragment), tag);
        return this;
    }

    public int commit() {
        return tx.commit();
    }

    public int commitAllowingStateLoss() {
        return tx.commitAllowingStateLoss();
    }
}
