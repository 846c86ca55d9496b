/*
 * Asks AMap for a single high-accuracy position fix that includes an address. When the fix
 * succeeds, the three listener methods are called in order. Each call makes a new client and
 * stores it in the field. Whatever the result, the client stops and releases itself in its first
 * callback.
 */
package com.lu99.lailu.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot AMap location. On a fix the listener gets the city, the coordinates and the whole
 * location, in that order; a failed fix calls nothing.
 */
public class LocationManager {

    private AMapLocationClient locationClient;

    public void locatePosition(Context context, final LocateCompleteListener listener) {
        // Using the application context keeps the client from holding on to a short-lived
        // activity.
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        locationClient = client;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location set, the listener is called a single time, and the cleanup below
        // depends on that.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 means the fix succeeded. A null location or any other code
                // skips all three callbacks.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    listener.updateCity(aMapLocation.getCity());
                    listener.locaition(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    listener.location(aMapLocation);
                }
                // This runs on success and on failure alike, so the client is always stopped and
                // destroyed after its one callback.
                client.stopLocation();
                client.onDestroy();
            }
        });
        locationClient.startLocation();
    }

    public interface LocateCompleteListener {
        void locaition(double latitude, double longitude);

        void location(AMapLocation aMapLocation);

        void updateCity(String cityString);
    }
}
