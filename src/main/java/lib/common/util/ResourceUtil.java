package lib.common.util;

import net.duohuo.magapp.rnw.MyApplication;

/** Resource values of the app. */
public class ResourceUtil {
    /** A dimension resource in dp. */
    public static float getDimension(int id) {
        // Pixels over density: 48 px at density 3 gives 16.
        return MyApplication.getInstance().getResources().getDimension(id) / MyApplication.getInstance().getResources().getDisplayMetrics().density;
    }
}
