package common.tools.util;

import android.util.Log;

/**
 * The app's log, on android.util.Log.
 */
public class Logger {
    private static final String TAG = "rnw";

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
