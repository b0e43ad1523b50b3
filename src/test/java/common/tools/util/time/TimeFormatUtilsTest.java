/*
 * Checks how durations in seconds and milliseconds are formatted, and the 30-second rule for
 * grouping message times.
 */
package common.tools.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.module.main.core.util.live.TimeUtils;

import org.junit.Test;

public class TimeFormatUtilsTest {

    @Test
    public void durationsShowHoursOnlyFromAnHourOn() {
        assertEquals("01:05", TimeFormatUtils.formatDuration(65));
        // 3725 s is 1 h 2 min 5 s; hours show without padding here, but TimeUtils on the next line
        // pads them and takes milliseconds.
        assertEquals("1:02:05", TimeFormatUtils.formatDuration(3725));
        assertEquals("01:02:05", TimeUtils.formatTime(3725 * 1000L));
        assertEquals("", TimeFormatUtils.timestampToStringFormat(null, "yyyy-MM-dd"));
    }

    @Test
    public void messagesWithinHalfAMinuteShareATimeStamp() {
        assertTrue(TimeUtils.isCloseInTime(100000, 129999));
        // 30000 ms apart is no longer close, 29999 ms still is.
        assertFalse(TimeUtils.isCloseInTime(100000, 130000));
    }
}
