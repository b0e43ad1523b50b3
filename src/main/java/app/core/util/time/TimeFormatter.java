package app.core.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats a length of time in milliseconds with a date pattern ("mm:ss" gives minutes and seconds).
 */
public class TimeFormatter {

    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // UTC keeps the local offset out, so 90,000 ms with "mm:ss" gives "01:30" in every time
        // zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
