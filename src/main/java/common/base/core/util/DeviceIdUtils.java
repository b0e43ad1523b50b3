/*
 * Reads the secure setting through the running application's resolver and passes a null value
 * through unchanged.
 */
package common.base.core.util;

import android.provider.Settings;

import net.duohuo.magapp.rnw.MyApplication;

/** The device's id (ANDROID_ID). */
public class DeviceIdUtils {
    public static String getDeviceId() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
