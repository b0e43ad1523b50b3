package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the IM SDK's EasyUtils: whether the app's process is in the foreground. */
public class EasyUtils {
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
