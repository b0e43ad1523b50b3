package app.base.common.net.download.manager;

import http.RequestCall;

/**
 * Follows a download of FileDownloader.getInstance().download: its start (with the call that can
 * cancel it), its progress, and how it ended (the file's path, a failure's message, or cancelled).
 * Called on a background thread.
 */
public interface DownloadCallback {
    void onStartDownload(RequestCall call);

    /**
     * done is false after each chunk and true once at the end; totalBytes is -1 when the length is
     * unknown.
     */
    void onDownloadProgress(long soFarBytes, long totalBytes, boolean done);

    void onDownloadSuccess(String path);

    void onDownloadFailure(String msg);

    void onCancel();
}
