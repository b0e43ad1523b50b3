package app.utils.common.media;

import java.util.Locale;

public class ImageFormatUtils {

    /** Whether the image at url is a GIF, by its file name (query and fragment aside). */
    public static boolean isGif(String url) {
        // Example: "a.GIF?x=1#f" becomes "a.GIF", which matches after lowercasing.
        String path = url.split("[?#]", 2)[0];
        return path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
