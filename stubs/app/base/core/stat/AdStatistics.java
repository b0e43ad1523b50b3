package app.base.core.stat;

import android.content.Context;

/**
 * Stand-in for the ad statistics service (ad click records and reports go to the ad platform,
 * which can't be had here): it records nothing.
 */
public class AdStatistics {
    public static void recordClick(Context context, int type, String position, String adId) {
    }

    public static void report(int adId, String position, String extra) {
    }
}
