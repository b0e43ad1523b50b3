/*
 * Builds a chat time label by comparing the date's calendar year and day of year with the current
 * ones in the default time zone. The HH:mm text is made first and reused for both the today and
 * the yesterday labels.
 */
package app.module.main.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A chat time label: the time alone today, "昨天" and the time yesterday, else the date and time. */
public class DateFormatUtils {
    public static String format(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // Days are only counted within one year. A date at 23:50 on Dec 31 seen on Jan 1 gets
            // the full yyyy-MM-dd form. A later date in this year gives a negative count, so it
            // falls to MM-dd.
            int days = today.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return time;
            } else if (days == 1) {
                return "昨天 " + time;
            }
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
