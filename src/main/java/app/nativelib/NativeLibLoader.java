/*
 * Loads native libraries by name. It first tries the system loader. If that throws
 * UnsatisfiedLinkError, it copies the matching .so entry out of the installed APK into a libso
 * folder under the app's files directory and loads that file by absolute path. The static
 * loadedLibraries list records successful names, so repeat requests return true at once.
 * loadLibrary is static synchronized, so its calls run one at a time over that list and the file
 * copy.
 */
package app.nativelib;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.IoUtils;

public class NativeLibLoader {
    private static final String libDirName = "libso";
    /**
     * Names passed to loadLibrary that loaded successfully. ArrayList is not synchronized itself;
     * it is touched only inside the synchronized loadLibrary.
     */
    private static List<String> loadedLibraries = new ArrayList();

    private static File getLibraryFile(Context context, String libName) {
        // Converts the bare name to the platform file name; on Android, "foo" becomes "libfoo.so".
        String mapLibraryName = System.mapLibraryName(libName);
        File libDir = getLibDir(context);
        // Returns null when there is no usable directory, and loadLibrary then gives up on the
        // fallback.
        if (libDir != null) {
            return new File(libDir, mapLibraryName);
        }
        return null;
    }

    private static File getLibDir(Context context) {
        // A null context and a null files directory both yield null instead of throwing.
        if (!(context == null || context.getFilesDir() == null)) {
            File file = new File(context.getFilesDir(), "libso");
            // The directory is created only when it is missing. The result of makeDirs is not
            // checked here.
            if (!file.exists()) {
                IoUtils.makeDirs(file.getAbsolutePath());
            }
            return file;
        }
        return null;
    }

    public static synchronized boolean loadLibrary(Context context, String libName) {
        // Matches on the exact name passed in, so once a name is recorded, later calls skip
        // loading entirely.
        if (loadedLibraries.contains(libName)) {
            return true;
        }
        try {
            System.loadLibrary(libName);
            loadedLibraries.add(libName);
            return true;
        } catch (UnsatisfiedLinkError linkError) {
            // Fall back to copying the library out of the APK into the app's files directory
            File libraryFile = getLibraryFile(context, libName);
            // The fallback needs a target path; without one it reports failure.
            if (libraryFile == null) {
                return false;
            }
            // Any existing copy is removed so that the APK entry is written fresh.
            if (libraryFile.exists()) {
                libraryFile.delete();
            }
            String downloadLibrary = downloadLibrary(context, libName, libraryFile);
            // A non-null string from downloadLibrary means the copy failed, so no load is
            // attempted.
            if (downloadLibrary != null) {
                String message = linkError.getMessage();
                message = message + "[" + downloadLibrary + "]";
                return false;
            }
            try {
                // Loading by absolute path bypasses the library search path. The name is recorded
                // only if this succeeds.
                System.load(libraryFile.getAbsolutePath());
                loadedLibraries.add(libName);
                return true;
            } catch (Throwable loadError) {
                return false;
            }
        } catch (Throwable error) {
            // Any other failure of System.loadLibrary, such as a SecurityException, returns false
            // without trying the APK fallback.
            return false;
        }
    }

    /* Returns null on success, otherwise a description of the failure. */
    private static String downloadLibrary(Context context, String libName, File file) {
        ZipFile zipFile = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            // Opens the installed APK read-only; mode 1 is ZipFile.OPEN_READ.
            zipFile = new ZipFile(new File(context.getApplicationInfo().sourceDir), 1);
            // Only this one ABI string is tried, plus its shortened form below.
            String abi = Build.CPU_ABI;
            // Example: ABI "armeabi-v7a" with name "foo" gives "lib/armeabi-v7a/libfoo.so".
            String entryName = "lib/" + abi + "/" + System.mapLibraryName(libName);
            ZipEntry entry = zipFile.getEntry(entryName);
            if (entry == null) {
                // Retry with the ABI cut at its first '-'
                int indexOf = abi.indexOf(45);
                // With no '-' (indexOf -1) or a leading one (0), the whole ABI is kept, so the
                // retry looks up the same path again. "armeabi-v7a" becomes "armeabi".
                if (indexOf <= 0) {
                    indexOf = abi.length();
                }
                String fallbackEntryName = "lib/" + abi.substring(0, indexOf) + "/" + System.mapLibraryName(libName);
                entry = zipFile.getEntry(fallbackEntryName);
                if (entry == null) {
                    return "Library entry not found:" + fallbackEntryName;
                }
            }
            // Creates the empty target file before the bytes are streamed into it.
            file.createNewFile();
            inputStream = zipFile.getInputStream(entry);
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                // Stops at end of stream (-1); a zero-byte read also ends the loop.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // 493 == 0755
            IoUtils.setPermissions(file.getAbsolutePath(), 493);
            // Null tells loadLibrary that the copy succeeded.
            return null;
        } catch (Throwable error) {
            // Any exception, such as an unreadable APK or a write error, becomes the returned
            // description instead of propagating.
            return error.getMessage();
        } finally {
            // Closing happens in finally, so it also runs after the early return for a missing
            // entry.
            IoUtils.closeQuietly(fileOutputStream);
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeZipQuietly(zipFile);
        }
    }
}
