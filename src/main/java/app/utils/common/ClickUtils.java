package app.utils.common;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a new one: a click within FAST_CLICK_WINDOW of the last click that
 * was let through is fast, and callers ignore it.
 */
public class ClickUtils {
    private static final long FAST_CLICK_WINDOW = 500;
    /**
     * Starting one window back lets the first click through even when elapsedRealtime is still
     * near 0 after boot.
     */
    private static long lastClickTime = -FAST_CLICK_WINDOW;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_WINDOW) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
