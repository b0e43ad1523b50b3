package com.wangjing.dbhelper.model;

/**
 * A music track: its title, its address on the server and, once downloaded, its local path.
 */
public class SongEntity {
    private String title;
    private String fileUrl;
    private String filePath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Null until a local copy exists; check it before playing from the device.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * There is no setter, so nothing in this class assigns singer.
     */
    private String singer;

    public String getSinger() {
        return singer;
    }
}
