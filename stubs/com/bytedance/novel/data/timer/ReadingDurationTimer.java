// Stand-in for the novel SDK's reading time counter (com.bytedance.novel.data.timer.ReadingDurationTimer):
// start() begins a record, endRecord() adds the running one to the total.
package com.bytedance.novel.data.timer;

import android.os.SystemClock;

public final class ReadingDurationTimer {
    private static long startedAt = -1;
    private static long total;

    public static synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void endRecord() {
        if (startedAt >= 0) {
            total += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public static synchronized boolean isRecording() {
        return startedAt >= 0;
    }

    public static synchronized long total() {
        return total;
    }
}
