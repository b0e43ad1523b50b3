/*
 * Wraps one OrientationEventListener bound to an Activity. enable starts it only on devices that
 * can sense orientation, and disable stops it. While it runs, each reading that falls in a band
 * sets the Activity's requested orientation.
 */
package app.support.core.common.widget.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/** While enabled, turns the screen to landscape or portrait as the device is turned. */
public class VideoPlayerHelper {
    private final OrientationEventListener listener;

    public VideoPlayerHelper(final Activity activity) {
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Readings between the bands, such as 30 or 200 degrees, change nothing, so the
                // screen keeps its last orientation until the device is clearly turned. For
                // example, 90 gives reverse landscape and 270 gives landscape.
                if (degrees > 60 && degrees < 120) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (degrees > 240 && degrees < 300) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (degrees < 20 || degrees > 340) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
    }

    public void enable() {
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void disable() {
        listener.disable();
    }
}
