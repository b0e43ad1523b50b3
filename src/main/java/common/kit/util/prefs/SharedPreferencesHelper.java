/*
 * Each call looks the file up again through the running application, so nothing is cached here. A
 * missing key gives the default passed in.
 */
package common.kit.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * The app's own settings (SharedPreferences "rnw").
 */
public class SharedPreferencesHelper {
    private static final SharedPreferencesHelper instance = new SharedPreferencesHelper();

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("rnw", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes the stored value in memory at once, so a following get sees it, and writes
        // it to disk in the background.
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }
}
