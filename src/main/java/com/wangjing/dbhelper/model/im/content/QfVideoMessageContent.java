/*
 * Plain holder for a video message's content, serialized by fastjson when set on a QfMessage, so
 * its getter names fix the JSON keys. The remote and local forms of both the video and its cover
 * are kept side by side.
 */
package com.wangjing.dbhelper.model.im.content;

/** The content of a video message: the video and its cover (address and file on this device), length, size in bytes, frame size. */
public class QfVideoMessageContent {
    private String url;
    private String local_path;
    private String cover;
    private String local_cover;
    private int length;
    /**
     * Held as a long, so sizes beyond Integer.MAX_VALUE bytes, about 2 GB, still fit.
     */
    private long size;
    /**
     * width and height, like length and size, stay 0 when never set.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLocal_cover() {
        return local_cover;
    }

    public void setLocal_cover(String local_cover) {
        this.local_cover = local_cover;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
