package i.f0.b;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** The status bar's height and the colour of its icons. */
public class StatusBarHelper {

    public static int getStatusBarHeight(Context context) {
        // Looked up by name among the system's resources; 0 when the platform has no such
        // resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Light icons, for a dark page under the bar. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit changes; all other flags are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark icons, for a light page under the bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
