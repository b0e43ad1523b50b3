package common.tools.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display: a length in seconds as a player shows it, and a time stamp in a
 * date pattern.
 */
public class TimeFormatUtils {

    /** A length in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(int seconds) {
        // Negative lengths show as 00:00.
        int s = Math.max(0, seconds);
        if (s >= 3600) {
            // 3725 s gives 1:02:05; from one hour on, minutes never pass 59.
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** A time stamp in milliseconds in the pattern (local time); "" without a time stamp. */
    public static String timestampToStringFormat(Long timestamp, String pattern) {
        if (timestamp == null) {
            return "";
        }
        // A new format on each call, as a shared SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }
}
