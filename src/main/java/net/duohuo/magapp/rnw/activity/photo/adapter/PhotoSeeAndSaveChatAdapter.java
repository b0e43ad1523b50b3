/*
 * Builds a fresh ImageView for each chat picture when the pager asks for it and loads its src. A
 * tap sends empty message 1203 to the handler, leaving the closing to whatever handles that
 * message. A long press passes the same src to FileDownloader and shows a toast with the outcome.
 * The photo list is held by reference.
 */
package net.duohuo.magapp.rnw.activity.photo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.base.common.net.download.manager.FileDownloader;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import lib.image.loader.ImageLoader;

import java.util.List;

/**
 * The chat image pages: a tap closes the preview (message 1203 to the handler), a long press saves
 * the image to the gallery.
 */
public class PhotoSeeAndSaveChatAdapter extends PagerAdapter {
    private final Context context;
    private final List<PhotoPreviewEntity> photos;
    private final Handler handler;

    public PhotoSeeAndSaveChatAdapter(Context context, List<PhotoPreviewEntity> photos, Handler handler) {
        this.context = context;
        this.photos = photos;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Read once here, so both handlers use the src this page was built with.
        final String src = photos.get(position).src;
        ImageView image = new ImageView(context);
        ImageLoader.INSTANCE.loadImage(image, src);
        image.setOnClickListener(v -> handler.sendEmptyMessage(1203));
        image.setOnLongClickListener(v -> {
            FileDownloader.download(src, new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String path) {
                    // Shows a fixed success toast; the returned path is not used.
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String errorMessage) {
                    // The downloader's own message is shown as it is.
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
            // Returning true consumes the long press, so no tap, and therefore no 1203, follows
            // it.
            return true;
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
