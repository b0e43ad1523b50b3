package lib.base.common;

import android.content.pm.ApplicationInfo;

import net.duohuo.magapp.rnw.MyApplication;

/**
 * The app's build settings: the style of its tab bars, and whether it is a debuggable build.
 */
public class AppConfig {
    /** The tab bar style the site chose (1 plain, 2 with a bold selected tab, 3 with an indicator). */
    public static int tabStyle = 1;

    public static boolean isDebug() {
        // True when the build's application info has the debuggable flag set.
        return (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
