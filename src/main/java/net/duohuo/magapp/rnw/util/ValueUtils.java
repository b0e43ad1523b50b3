/*
 * Reads the newest last-known location from the enabled location providers and formats it as text,
 * without asking for a fresh fix.
 */
package net.duohuo.magapp.rnw.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import net.duohuo.magapp.rnw.MyApplication;

public class ValueUtils {
    public static final ValueUtils instance = new ValueUtils();

    /**
     * The last known location as "latitude,longitude", or "" without the location permission or a
     * fix.
     */
    public String getLocation() {
        Context context = MyApplication.getInstance();
        // Only the coarse location permission is checked; without it the result is an empty
        // string.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers, and the fix with the latest timestamp
        // wins.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        // Example: 30.5 and 114.25 give "30.5,114.25".
        return best == null ? "" : best.getLatitude() + "," + best.getLongitude();
    }
}
