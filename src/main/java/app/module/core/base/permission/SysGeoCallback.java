/*
 * Adapts the system web view's geolocation callback to GeoCallback, so PermissionHelper can answer
 * a location prompt without knowing which web view asked.
 */
package app.module.core.base.permission;

import android.webkit.GeolocationPermissions;

public class SysGeoCallback implements GeoCallback {
    private final GeolocationPermissions.Callback callback;

    public SysGeoCallback(GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(String origin, boolean allow, boolean retain) {
        callback.invoke(origin, allow, retain);
    }
}
