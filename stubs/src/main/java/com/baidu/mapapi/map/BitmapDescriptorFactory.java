/** Stand-in for Baidu map SDK's BitmapDescriptorFactory: loads marker images. */
package com.baidu.mapapi.map;

import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId,
                BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resourceId));
    }
}
