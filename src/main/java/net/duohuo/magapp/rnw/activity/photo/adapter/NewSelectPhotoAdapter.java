/*
 * Builds every preview page up front, one per file, and gives the pager the stored view for a
 * position instead of creating one on demand. Any change to the file list must be followed by
 * notifyDataSetChanged, which rebuilds pageViews before the pager asks for pages. Returning
 * POSITION_NONE makes the pager discard all its current pages so the rebuilt views replace them. A
 * tap on any page goes to the listener with that page's index.
 */
package net.duohuo.magapp.rnw.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.qianfanyun.base.entity.photo.FileEntity;
import lib.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.activity.video.VideoPlayView;

/**
 * The preview's pages, one a file: an image, or a VideoPlayView for a video (type 2). pageViews
 * holds each position's page and follows the file list when it changes.
 */
public class NewSelectPhotoAdapter extends PagerAdapter {
    private final Context context;
    private final List<FileEntity> files;
    public List<View> pageViews = new ArrayList<>();
    private OnPhotoClickListener listener;

    public NewSelectPhotoAdapter(Activity activity, Context context, List<FileEntity> files, int position) {
        this.context = context;
        // Kept by reference, so getCount follows the caller's list at once, while pageViews
        // catches up only after notifyDataSetChanged.
        this.files = files;
        makePages();
    }

    private void makePages() {
        pageViews.clear();
        for (int i = 0; i < files.size(); i++) {
            // Copied into a final local so each page's click reports its own index.
            final int position = i;
            FileEntity file = files.get(i);
            View page;
            if (file.getType() == 2) {
                page = new VideoPlayView(context, file.getPath());
            } else {
                page = new ImageView(context);
                ImageLoader.INSTANCE.loadImage((ImageView) page, file.getPath());
            }
            page.setOnClickListener(v -> {
                // Checked at tap time, so the listener may be set after the pages are built.
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            });
            pageViews.add(page);
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilt before the super call, because the pager re-instantiates its pages from
        // pageViews during it.
        makePages();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Returns the prebuilt view, so a page keeps its state for as long as pageViews holds it.
        View page = pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }
}
