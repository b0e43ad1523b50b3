package i.e0.a.x;

import android.content.Context;

/** Reports the user's actions by event id to the statistics service, which can't be had here: it reports nothing. */
public class StatisticsHelper {
    public static final StatisticsHelper INSTANCE = new StatisticsHelper();

    /**
     * eventId is ignored, and the call returns at once.
     */
    public void trackEvent(Context context, int eventId) {
    }
}
