package i.e0.a.x;

import android.content.Context;

/** Counts the user's actions by event id, in the app's preferences "statistics". */
public class StatisticsHelper {
    public static final StatisticsHelper INSTANCE = new StatisticsHelper();

    public void trackEvent(Context context, int eventId) {
        android.content.SharedPreferences preferences = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
        preferences.edit().putInt("event_" + eventId, preferences.getInt("event_" + eventId, 0) + 1).apply();
    }
}
