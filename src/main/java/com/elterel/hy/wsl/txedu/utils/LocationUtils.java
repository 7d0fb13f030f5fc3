package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the city the device is in, for feedback reports.
 */
public class LocationUtils {
    /** City of the last lookup, "" until one succeeds. */
    public static volatile String cityName = "";

    /**
     * Takes the newest last-known position from the location providers and looks up its city on a
     * background thread, filling cityName. Without location permission, a position or a geocoder,
     * cityName stays as it is.
     */
    public static void getCNBylocation(Context context) {
        // The application context keeps the background thread from holding on to an activity.
        final Context app = context.getApplicationContext();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the latest time across all enabled providers.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // A provider denied by permission ends the whole lookup.
                return;
            }
        }
        if (best == null || !Geocoder.isPresent()) return;
        final double latitude = best.getLatitude();
        final double longitude = best.getLongitude();
        // getFromLocation blocks on the network, so it runs off the caller's thread. cityName may
        // still hold the old value when this method returns.
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(app, Locale.getDefault())
                        .getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    cityName = addresses.get(0).getLocality();
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
