/*
 * Work posted here runs on the main thread once at least the delay has passed.
 */
package common.foundation.util;

import android.os.Handler;
import android.os.Looper;

/** One Handler on the main thread for the app's delayed work. */
public class HandlerUtil {
    private static final HandlerUtil INSTANCE = new HandlerUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerUtil getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Only pending posts of that same Runnable object are dropped, so callers must keep the
     * instance they posted.
     */
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
