package app.module.main.core.util.live;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Time helpers of the live and chat screens: a duration as a clock text, whether two messages are
 * close enough in time to share one time stamp, and a repeating timer.
 */
public class TimeUtils {
    /** Messages less than this apart (ms) share the time stamp of the first. */
    private static final long CLOSE_IN_TIME_MS = 30 * 1000;

    /** A duration in milliseconds as "HH:mm:ss". */
    public static String formatTime(long millis) {
        // Negative durations show as 00:00:00; e.g. 3 725 000 ms gives 01:02:05. Hours do not
        // wrap: 100 hours show as 100:00:00.
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Whether two times (ms) are less than 30 seconds apart. */
    public static boolean isCloseInTime(long time1, long time2) {
        // Exactly 30 000 ms apart counts as not close.
        return Math.abs(time1 - time2) < CLOSE_IN_TIME_MS;
    }

    /** Calls the listener every period (ms), first after one period, until the timer is cancelled. */
    public static Timer schedule(long period, final TickListener listener) {
        // A daemon thread, so the timer does not keep the process alive; cancel it when done.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // An exception thrown here ends the timer thread, and no later tick comes.
                listener.onTick();
            }
        }, period, period);
        return timer;
    }
}
