/*
 * A lazily created singleton over the private "setting" preferences file, reading and writing
 * booleans by key.
 */
package lib.core.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.magapp.rnw.MyApplication;

/** The app's settings, in its SharedPreferences. */
public class SettingHelper {
    private static SettingHelper instance;
    private final SharedPreferences preferences;

    private SettingHelper(Context context) {
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized SettingHelper getInstance() {
        if (instance == null) {
            instance = new SettingHelper(MyApplication.getInstance());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getBoolean already sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
