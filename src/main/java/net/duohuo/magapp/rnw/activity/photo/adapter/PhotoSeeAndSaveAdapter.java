/*
 * Creates pages on demand from attaches, which only grows through addData. For each position it
 * builds either a TextureVideoView or an ImageView. A video page starts playing in instantiateItem
 * when its url equals the url the adapter was given, so it starts again each time the pager
 * recreates that page. Each play posts the playing view to the handler so the screen can track it.
 */
package net.duohuo.magapp.rnw.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.qianfanyun.base.entity.AttachesEntity;
import lib.core.util.StringUtils;
import lib.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.wedgit.listVideo.widget.TextureVideoView;

/**
 * The full-screen pages: an attachment with a video_url plays it (at once for the video the
 * screen opened on, else on a tap) and is reported to the handler as what 1; any other shows its
 * big image, and a tap on it closes the screen.
 */
public class PhotoSeeAndSaveAdapter extends PagerAdapter {
    private final Activity activity;
    private final Context context;
    private final Handler handler;
    private final String videoUrl;
    private final List<AttachesEntity> attaches = new ArrayList<>();

    public PhotoSeeAndSaveAdapter(Activity activity, Context context, Handler handler, String videoUrl) {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
        this.videoUrl = videoUrl;
    }

    public void addData(List<AttachesEntity> more) {
        // Appends to the end. Pages already on screen keep their views, because getItemPosition is
        // not overridden.
        attaches.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return attaches.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AttachesEntity attach = attaches.get(position);
        View page;
        // A null attachment falls to the image branch and loads a null url.
        if (attach != null && !StringUtils.isEmpty(attach.getVideo_url())) {
            final TextureVideoView video = new TextureVideoView(context);
            final String url = attach.getVideo_url();
            video.setOnClickListener(v -> play(video, url));
            // equals is called on the attachment's url, so a null videoUrl never matches and no
            // video starts by itself.
            if (url.equals(videoUrl)) {
                play(video, url);
            }
            page = video;
        } else {
            ImageView image = new ImageView(context);
            ImageLoader.INSTANCE.loadImage(image, attach == null ? null : attach.getBig_url());
            image.setOnClickListener(v -> activity.onBackPressed());
            page = image;
        }
        container.addView(page);
        return page;
    }

    private void play(TextureVideoView video, String url) {
        video.setVideoPath(url);
        video.start();
        // Sends message what 1 with the video view as obj on every play, whether it came from a
        // tap or the automatic start.
        handler.obtainMessage(1, video).sendToTarget();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
