/*
 * Wraps one private SharedPreferences file in a lazily created singleton that reads string and int
 * values and writes strings.
 */
package common.tools.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.magapp.rnw.MyApplication;

/** The app's settings store (SharedPreferences "sp_util"). */
public class SpUtil {
    private static SpUtil instance;
    private final SharedPreferences preferences;

    private SpUtil() {
        preferences = MyApplication.getInstance().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so threads calling it first at the same time share one instance.
     * MyApplication.getInstance() must already return the application.
     */
    public static synchronized SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a later
        // getString sees the value right away.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
