package common.base.core.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenUtils {

    /** The height of the system status bar in pixels, 0 where the system has none. */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the system's resources. An id of 0 means the system has no such
        // dimension.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * After a configuration change (a rotation), gives the activity's resources the screen's
     * density again, so views measured from now on use the new screen size at the app's scale.
     */
    public static void adjust(Activity activity) {
        DisplayMetrics screen = activity.getApplicationContext().getResources().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The activity's metrics are changed in place, and the application's are only read.
        // scaledDensity is copied too, so text sizes follow the same scale.
        metrics.density = screen.density;
        metrics.densityDpi = screen.densityDpi;
        metrics.scaledDensity = screen.scaledDensity;
    }
}
