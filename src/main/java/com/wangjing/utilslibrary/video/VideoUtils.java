package com.wangjing.utilslibrary.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/** Video helpers. */
public class VideoUtils {
    /** The video file's first frame, or null when it can't be read. */
    public static Bitmap createVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A bad path makes setDataSource throw, and reading the frame can throw at runtime.
            // Both give null. At time 0 the default option takes the sync frame nearest the start.
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Runs on every path. A failing release is only logged, so the frame or null is
                // still returned.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
