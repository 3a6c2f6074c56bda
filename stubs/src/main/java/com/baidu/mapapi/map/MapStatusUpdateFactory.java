/** Stand-in for Baidu map SDK's MapStatusUpdateFactory. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null);
    }

    /** Centres the map on the box; the zoom level stays as it is. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        // The SDK also zooms so the box fits.
        return new MapStatusUpdate(null, bounds);
    }
}
