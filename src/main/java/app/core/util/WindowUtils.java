package app.core.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets a screen's window up to fill the whole display, the status bar hidden.
 */
public class WindowUtils {

    public static void setup(Activity activity) {
        // This only adds the flag, and nothing in this class clears it again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
