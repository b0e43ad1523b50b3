package lib.common.base;

import android.os.Environment;

/**
 * The app's fixed places.
 */
public class BaseConstants {
    /** Where edited and saved images are written, ending in "/". */
    public static final String IMAGE_SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/rnw/image/";
}
