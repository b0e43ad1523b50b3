package app.util;

import java.io.Closeable;
import java.io.File;
import java.util.zip.ZipFile;

/**
 * File helpers for the native library loader: directories, Unix permission bits and quiet closing.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** Creates the directory and its missing parents; true when it exists afterwards. */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // mkdirs answers false when the directory already exists, so isDirectory covers that case.
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * Applies the owner and other bits of a Unix mode such as 0755 (493); the group bits follow the
     * others, as java.io.File can set no more.
     */
    public static boolean setPermissions(String path, int mode) {
        File file = new File(path);
        // Everyone's bit is set first and the owner's second; in the other order, the all-users
        // call would overwrite the owner's bit. Example: 0755 gives the owner rwx and others r-x.
        boolean ok = file.setReadable((mode & 0004) != 0, false) && file.setReadable((mode & 0400) != 0, true);
        ok &= file.setWritable((mode & 0002) != 0, false) && file.setWritable((mode & 0200) != 0, true);
        ok &= file.setExecutable((mode & 0001) != 0, false) && file.setExecutable((mode & 0100) != 0, true);
        return ok;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any failure to close, unchecked ones too, is swallowed.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeZipQuietly(ZipFile zipFile) {
        // ZipFile is Closeable, so it closes the same way.
        closeQuietly(zipFile);
    }
}
