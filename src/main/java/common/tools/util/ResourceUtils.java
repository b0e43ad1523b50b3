/*
 * Looks up string resources through the application instance, so callers need no Context of their
 * own.
 */
package common.tools.util;

import net.duohuo.magapp.rnw.MyApplication;

/** The app's resources. */
public class ResourceUtils {
    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }
}
