package shared.app.base.util;

import android.content.Context;
import android.os.Build;

/** Media helpers. */
public class MediaUtils {
    /**
     * Whether a video's cover is taken from the video's own first frame: from Android 10 on, where an app
     * may not read the cover files that the media store made for it.
     */
    public static boolean useVideoFrameThumbnail(Context context) {
        // Android 10 is API 29 (Q); the context plays no part in this check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
