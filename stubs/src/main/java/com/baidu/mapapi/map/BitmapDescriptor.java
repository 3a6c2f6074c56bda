/** Stand-in for Baidu map SDK's BitmapDescriptor: the image of a marker. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource the image was loaded from. */
    public int getResourceId() {
        return resourceId;
    }
}
