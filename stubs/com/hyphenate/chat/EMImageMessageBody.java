package com.hyphenate.chat;

import android.graphics.BitmapFactory;

/** Stand-in for the IM SDK's picture body: the file, its thumbnail address and size (read from the file, 0 when it can't be). */
public class EMImageMessageBody extends EMFileMessageBody {
    private String thumbnailUrl;

    public EMImageMessageBody(String localUrl) {
        super(localUrl);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /** The picture's size, read from its file. */
    private BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getLocalUrl(), options);
        return options;
    }

    public int getWidth() {
        return Math.max(bounds().outWidth, 0);
    }

    public int getHeight() {
        return Math.max(bounds().outHeight, 0);
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return downloadStatus();
    }
}
