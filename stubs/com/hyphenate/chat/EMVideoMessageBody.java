package com.hyphenate.chat;

/** Stand-in for the IM SDK's video body: the video file, its cover picture and length in seconds. */
public class EMVideoMessageBody extends EMFileMessageBody {
    private String localThumb;
    private String thumbnailUrl;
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

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return getFileSize();
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return downloadStatus();
    }
}
