/** Stand-in for the old Android support library's android.support.v7.app.AppCompatActivity (not served as a usable jar). */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/** A FragmentActivity whose support action bar is the framework one (a Toolbar handed to setActionBar). */
public class AppCompatActivity extends FragmentActivity {

    /**
     * Unlike the library, this does not check that a window action bar is absent.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
