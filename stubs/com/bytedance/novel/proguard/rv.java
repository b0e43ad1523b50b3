// Stand-in for the reader lib's log (com.bytedance.novel.proguard.rv): c(format, args) on android.util.Log.
package com.bytedance.novel.proguard;

import android.util.Log;

public final class rv {
    public static void c(String format, Object... args) {
        Log.i("ReaderLib", String.format(format, args));
    }
}
