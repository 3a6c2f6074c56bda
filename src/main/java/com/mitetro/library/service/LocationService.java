package com.mitetro.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Runs the Baidu location client while it is started and keeps its latest fix for the screens.
 */
public class LocationService extends Service {

    /** The latest fix; null until the first one arrives. It stays after the service stops. */
    public static BDLocation lastLocation;

    private LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());
        // The listener is registered before start() so no fix arrives before it is in place.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lastLocation = location;
            }
        });
        locationClient.start();
    }

    @Override
    public void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // There is no binding: screens read lastLocation instead, and the service runs only while
        // started.
        return null;
    }
}
