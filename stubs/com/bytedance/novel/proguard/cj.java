// Stand-in for the novel SDK's log facade (com.bytedance.novel.proguard.cj): cj.a.c(tag, msg) from Java,
// cj.c(tag, msg) from Kotlin; both hand on to android.util.Log (a: error, b: debug, c: info).
package com.bytedance.novel.proguard;

import android.util.Log;

public final class cj {

    public static final Logger a = new Logger();

    public static final class Logger {
        public void a(String tag, String msg) {
            Log.e(tag, msg);
        }

        public void b(String tag, String msg) {
            Log.d(tag, msg);
        }

        public void c(String tag, String msg) {
            Log.i(tag, msg);
        }
    }

    public static void a(String tag, String msg) {
        a.a(tag, msg);
    }

    public static void b(String tag, String msg) {
        a.b(tag, msg);
    }

    public static void c(String tag, String msg) {
        a.c(tag, msg);
    }
}
