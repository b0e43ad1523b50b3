package i.r.a.f_2;

import android.Manifest;
import android.os.Build;

/**
 * Permission groups: a is the storage group (the media permissions from Android 13 on).
 */
public final class a_2 {
    /**
     * Fixed at class load by the device's platform level; TIRAMISU is Android 13.
     */
    public static final String[] a = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
