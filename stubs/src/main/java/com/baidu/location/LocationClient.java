/**
 * Stand-in for Baidu location SDK's LocationClient: takes its fixes from Android's LocationManager
 * (GPS and network providers) and the address from Android's Geocoder where one is present.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            BDLocation location = toBDLocation(fix);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = Geocoder.isPresent() ? new Geocoder(context) : null;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Asks for updates from the GPS and network providers the device has; fixes arrive on the main looper. */
    public void start() {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, 0, 0, androidListener, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        locationManager.removeUpdates(androidListener);
    }

    private BDLocation toBDLocation(Location fix) {
        BDLocation location = new BDLocation();
        location.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        // Latitude and longitude are copied as Android reports them (WGS-84), whereas the Baidu
        // SDK returns them in its chosen coordinate system, such as GCJ-02 or BD-09.
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        if (geocoder != null) {
            try {
                List<Address> addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.setAddrStr(addresses.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                // No address: the fix is still delivered.
            }
        }
        return location;
    }
}
