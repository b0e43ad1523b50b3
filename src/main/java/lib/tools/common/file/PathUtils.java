package lib.tools.common.file;

import android.net.Uri;

/** File path helpers. */
public class PathUtils {
    /** A file path as the path of a file:// URI (each segment encoded). */
    public static String toUriPath(String path) {
        // Slashes stay as separators; spaces and other reserved characters are percent-encoded.
        return Uri.encode(path, "/");
    }
}
