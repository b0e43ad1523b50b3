package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

/**
 * A picked media file: its path and content uri, type (0 an image, 2 a video), size, time
 * modified, picture size, a video's id and length, the cropped copy's path and, once uploaded,
 * the server's answer for it.
 */
public class FileEntity implements Serializable {
    private String path;
    private String uriString;
    /**
     * Defaults to 0, so an entity whose type is never set reads as an image.
     */
    private int type;
    private long size;
    private long dateModified;
    private int width;
    private int height;
    private long videoId;
    private long duration;
    /**
     * Null until a cropped copy is made and set.
     */
    private String cropPath;
    /**
     * Null until the upload answers. Its type must stay Serializable, or writing a FileEntity out
     * throws.
     */
    private FileResponse fileResponse;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUriString() {
        return uriString;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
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

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    /** The server's answer for an uploaded file: the name it stored the file under. */
    public static class FileResponse implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
