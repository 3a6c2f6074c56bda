/** Stand-in for the old Android support library's android.support.v7.app.ActionBar (not served as a usable jar). */
package android.support.v7.app;

/**
 * Wraps the framework action bar. The obfuscated display toggles are taken, in their declaration
 * order in the real class, as a = setDisplayShowHomeEnabled, b = setDisplayHomeAsUpEnabled,
 * c = setDisplayShowTitleEnabled, d = setHomeButtonEnabled (the app only ever passes true).
 */
public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void b(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void c(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void d(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }
}
