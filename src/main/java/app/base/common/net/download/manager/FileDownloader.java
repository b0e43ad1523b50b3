/*
 * Saves files fetched over HTTP with a single OkHttp client. Picture saves use the static methods.
 * An address is fetched by the shared instance into the pictures folder, and PictureSaveAnswer
 * relays its end to the main thread. A local file is copied there on a new thread. The instance
 * download writes into the cache's download folder and passes start, progress and end straight to
 * the caller's callback on OkHttp's threads. Both fetch paths write to a ".part" file and rename
 * it into place only after the whole body is copied.
 */
package app.base.common.net.download.manager;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import http.RequestCall;
import net.duohuo.magapp.rnw.MyApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files with OkHttp. The static forms save a picture (from a web address, or a file of
 * the app) into the app's pictures folder and answer on the main thread; the instance form fetches
 * any file into the app's download cache, reporting its start, progress and end as it goes.
 */
public class FileDownloader {
    /**
     * The one instance; the static address save fetches through it too, so all fetches share its
     * client.
     */
    private static final FileDownloader instance = new FileDownloader();
    /**
     * Posts the picture-save answers onto the main thread.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    /** The answer of a picture save, on the main thread. */
    public interface DownloadCallback {
        /**
         * Gets the absolute path of the saved picture.
         */
        void onSuccess(String path);

        void onError(String errorMessage);
    }

    public static FileDownloader getInstance() {
        return instance;
    }

    /** Saves the picture at the web address into the pictures folder. */
    public static void download(String url, final DownloadCallback callback) {
        // Same as saveImage with an address.
        saveImage(url, callback);
    }

    /** Saves the picture at the web address into the pictures folder. */
    public static void saveImage(String url, final DownloadCallback callback) {
        final File target;
        try {
            target = new File(picturesDir(), fileName(url));
        } catch (IllegalArgumentException e) {
            callback.onError("图片地址无效");
            return;
        }
        // Network errors, bad status codes and cancels reach the callback later, on the main
        // thread, through PictureSaveAnswer.
        instance.fetch(url, target, new PictureSaveAnswer(callback));
    }

    /** Copies a picture file of the app into the pictures folder. */
    public static void saveImage(final File file, final DownloadCallback callback) {
        // Each call runs the check and the copy on a new thread, and every outcome is posted to
        // the main thread.
        new Thread(() -> {
            if (file == null || !file.isFile()) {
                main.post(() -> callback.onError("图片不存在"));
                return;
            }
            // The copy keeps the file's own name, so a picture of the same name already in the
            // folder is overwritten.
            File target = new File(picturesDir(), file.getName());
            try {
                // Equal canonical paths mean the file already is the target. Opening it for output
                // would truncate the file being read, so the copy is skipped and the path is still
                // reported as a success.
                if (!target.getCanonicalPath().equals(file.getCanonicalPath())) {
                    try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                        copy(in, out, -1, null);
                    }
                }
                main.post(() -> callback.onSuccess(target.getAbsolutePath()));
            } catch (IOException e) {
                main.post(() -> callback.onError("保存失败"));
            }
        }).start();
    }

    /** Fetches the file at the web address into the download cache. */
    public void download(String url, app.base.common.net.download.manager.DownloadCallback callback) {
        File file;
        try {
            file = new File(cacheDir(), fileName(url));
        } catch (IllegalArgumentException e) {
            callback.onDownloadFailure("下载地址无效");
            return;
        }
        fetch(url, file, callback);
    }

    private void fetch(String url, final File target, final app.base.common.net.download.manager.DownloadCallback callback) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        // onStartDownload runs on the caller's thread before the call is queued, so the caller
        // holds the RequestCall for cancelling before any other event arrives.
        callback.onStartDownload(new RequestCall(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A call cancelled through RequestCall also fails here, so it is reported as a
                // cancel rather than a failure.
                if (c.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onDownloadFailure("下载失败：" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status such as 404, or a missing body, is a failure carrying the
                    // status code.
                    if (!response.isSuccessful() || body == null) {
                        callback.onDownloadFailure("下载失败：" + response.code());
                        return;
                    }
                    // The body goes to "name.part" first, so the target name only appears once the
                    // file is complete.
                    File part = new File(target.getPath() + ".part");
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        // contentLength is -1 when the server sends no length, and that -1 is
                        // passed on as totalBytes.
                        copy(in, out, body.contentLength(), callback);
                    }
                    // renameTo reports failure by returning false; turning that into an
                    // IOException sends it down the same failure path.
                    if (!part.renameTo(target)) {
                        throw new IOException("rename");
                    }
                    callback.onDownloadSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    // Cancelling while the body is read makes the stream throw, so the IOException
                    // is checked for a cancel too.
                    if (c.isCanceled()) {
                        callback.onCancel();
                    } else {
                        callback.onDownloadFailure("下载失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * With a listener, the copy reports the running total after each read, then once more with
     * done true. Reads of 8192, 8192 and 3616 bytes give 8192, 16384 and 20000, then a final 20000
     * with done.
     */
    private static void copy(InputStream in, OutputStream out, long total,
                             app.base.common.net.download.manager.DownloadCallback progress) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            done += n;
            if (progress != null) {
                progress.onDownloadProgress(done, total, false);
            }
        }
        if (progress != null) {
            progress.onDownloadProgress(done, total, true);
        }
    }

    /** The file name of the address's last path part (with an image extension when it has none). */
    private static String fileName(String url) {
        // Only http or https addresses pass, in any letter case. Anything else, null included,
        // throws IllegalArgumentException for the callers to answer.
        if (url == null || !url.matches("(?i)https?://.+")) {
            throw new IllegalArgumentException(url);
        }
        String path = android.net.Uri.parse(url).getLastPathSegment();
        String name = path == null || path.isEmpty() ? String.valueOf(url.hashCode()) : path.replaceAll("[^\\w.\\-]", "_");
        return name.contains(".") ? name : name + ".jpg";
    }

    private static File picturesDir() {
        Context context = MyApplication.getInstance();
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal files folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The result of mkdirs is not checked; a folder that can't be made shows up later as an
        // IOException when the file is opened.
        dir.mkdirs();
        return dir;
    }

    private static File cacheDir() {
        // Downloads go under the app cache's "download" folder.
        File dir = new File(MyApplication.getInstance().getCacheDir(), "download");
        dir.mkdirs();
        return dir;
    }

    /** Answers a picture save's callback on the main thread from a download's events. */
    private static class PictureSaveAnswer implements app.base.common.net.download.manager.DownloadCallback {
        /**
         * Inside this class the short name DownloadCallback means the nested interface, so the
         * package's interface is written with its full name.
         */
        private final DownloadCallback callback;

        PictureSaveAnswer(DownloadCallback callback) {
            this.callback = callback;
        }

        /**
         * A picture save has no use for the call or the progress, so these two events are dropped.
         */
        @Override
        public void onStartDownload(RequestCall call) {
        }

        @Override
        public void onDownloadProgress(long soFarBytes, long totalBytes, boolean done) {
        }

        @Override
        public void onDownloadSuccess(String path) {
            main.post(() -> callback.onSuccess(path));
        }

        @Override
        public void onDownloadFailure(String msg) {
            main.post(() -> callback.onError(msg));
        }

        @Override
        public void onCancel() {
            // The picture-save callback has no cancel method, so a cancel becomes an error with a
            // fixed message.
            main.post(() -> callback.onError("已取消"));
        }
    }
}
