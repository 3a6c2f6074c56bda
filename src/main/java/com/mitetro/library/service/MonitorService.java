package com.mitetro.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.trace.LBSTraceClient;

/**
 * Records the track of the entity named by the start intent's extra "imei": while it runs, every
 * location fix is added to the trace.
 */
public class MonitorService extends Service {

    /** The trace client; null until the service is first created. It is kept for history queries. */
    public static LBSTraceClient traceClient;

    private LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per process and kept across restarts, so history queries work after the
        // service stops.
        if (traceClient == null) {
            traceClient = new LBSTraceClient(getApplicationContext());
        }
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // traceClient is set before this listener is registered, so it is never null here.
                traceClient.addPoint(location.getLatitude(), location.getLongitude());
            }
        });
        locationClient.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        traceClient.startTrace(intent.getStringExtra("imei"));
        // Not sticky, so a killed service is never restarted with a null intent, which the extra
        // read above would fail on.
        return START_NOT_STICKY;
    }

    /** Ends the running trace; the service and its location updates go on until it is stopped. */
    public static void stopTrace() {
        if (traceClient != null) {
            traceClient.stopTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Location stops before the trace ends, so no point is added to a stopped trace.
        locationClient.stop();
        stopTrace();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
