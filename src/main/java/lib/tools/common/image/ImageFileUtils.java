package lib.tools.common.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files.
 */
public class ImageFileUtils {

    /** Writes the bitmap to the file as a JPEG of the quality (recycled after if recycle); the file, or null on failure. */
    public static File saveBitmapToFile(Bitmap bitmap, File file, int quality, boolean recycle) {
        // Parent folders are made first. If that fails, the open below throws and the method
        // returns null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return null;
        } finally {
            // This runs on success and failure alike, so with recycle the bitmap can't be used
            // after the call.
            if (recycle) {
                bitmap.recycle();
            }
        }
        return file;
    }
}
