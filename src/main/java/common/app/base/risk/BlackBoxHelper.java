package common.app.base.risk;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's mark sent with a login or register ("black_box"): the device's Android id.
 */
public class BlackBoxHelper {
    public static String getBlackBox(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The empty string stands in for a missing id, so callers never get null.
        return id == null ? "" : id;
    }
}
