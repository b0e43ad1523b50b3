/*
 * Does for the smtt web view what SysGeoCallback does for the system one. It forwards origin,
 * allow and retain unchanged to the wrapped callback, so PermissionHelper answers both web views'
 * location prompts alike.
 */
package app.module.core.base.permission;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class X5GeoCallback implements GeoCallback {
    private final GeolocationPermissionsCallback callback;

    public X5GeoCallback(GeolocationPermissionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(String origin, boolean allow, boolean retain) {
        callback.invoke(origin, allow, retain);
    }
}
