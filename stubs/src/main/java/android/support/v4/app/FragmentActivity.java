/** Stand-in for the old Android support library's android.support.v4.app.FragmentActivity (not served as a usable jar). */
package android.support.v4.app;

import android.app.Activity;

/** An activity whose support fragment manager wraps the framework one. */
public class FragmentActivity extends Activity {

    private FragmentManager supportFragmentManager;

    /**
     * Wraps the framework manager; the real one keeps its own.
     */
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
