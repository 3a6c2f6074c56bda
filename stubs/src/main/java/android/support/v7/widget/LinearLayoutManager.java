/** Stand-in for the old Android support library's android.support.v7.widget.LinearLayoutManager (not served as a usable jar). */
package android.support.v7.widget;

import android.content.Context;

/** Lays the rows out in a line, vertical unless told otherwise. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Unlike the library, an invalid orientation is not rejected.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
