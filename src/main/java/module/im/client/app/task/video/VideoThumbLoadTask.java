package module.im.client.app.task.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;

import shared.app.base.util.cache.BitmapCache;

/**
 * Loads a video message's cover off the main thread: from its local file (params: local path, remote
 * address, the ImageView, the Activity, the message, the adapter), keeps it in BitmapCache by the local
 * path and shows it; the adapter's next bind finds it there.
 */
public class VideoThumbLoadTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView imageView;
    private String localPath;

    @Override
    protected Bitmap doInBackground(Object... params) {
        // Fields set here are read in onPostExecute; AsyncTask makes them visible on the main
        // thread.
        localPath = (String) params[0];
        imageView = (ImageView) params[2];
        if (new File(localPath).exists()) {
            return BitmapFactory.decodeFile(localPath);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A missing or undecodable file gives null, so nothing is cached and the view keeps what
        // it shows.
        if (bitmap != null) {
            BitmapCache.getInstance().put(localPath, bitmap);
            imageView.setImageBitmap(bitmap);
        }
    }
}
