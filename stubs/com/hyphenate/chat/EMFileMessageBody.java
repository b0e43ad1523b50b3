package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the IM SDK's body of a message carrying a file: the local file, and the address it has
 * once sent (here the local file's own URI: there is no file server).
 */
public class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus { DOWNLOADING, SUCCESSED, FAILED, PENDING }

    private String localUrl;
    private String remoteUrl;
    private String fileName;
    private long fileSize;
    private EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    public EMFileMessageBody(String localUrl) {
        setLocalUrl(localUrl);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
        File file = localUrl == null ? null : new File(localUrl);
        fileName = file == null ? "" : file.getName();
        fileSize = file != null && file.exists() ? file.length() : 0;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileLength(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Always PENDING here; the real SDK updates it as a received attachment downloads.
     */
    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }
}
