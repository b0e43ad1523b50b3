package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/** Stand-in for the IM SDK's video body: the video file, its cover picture and length in seconds. */
public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int duration;

    public EMVideoMessageBody(String localUrl, String localThumb, int duration, long videoFileLength) {
        super(localUrl);
        this.localThumb = localThumb;
        this.duration = duration;
        setFileLength(videoFileLength);
    }

    public String getLocalThumb() {
        return localThumb;
    }

    /** The cover's address: its file's, as sending gives a file its address. */
    public String getThumbnailUrl() {
        return localThumb == null ? null : Uri.fromFile(new File(localThumb)).toString();
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return getFileSize();
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        // The video's status; the SDK tracks its cover apart.
        return downloadStatus();
    }
}
