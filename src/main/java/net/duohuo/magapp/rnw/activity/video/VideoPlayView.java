package net.duohuo.magapp.rnw.activity.video;

import android.content.Context;
import android.widget.VideoView;

import lib.core.common.util.video.VideoPlayManager;

/**
 * A page's video: prepare opens its file and plays it through VideoPlayManager.
 */
public class VideoPlayView extends VideoView {
    private final String path;

    public VideoPlayView(Context context, String path) {
        super(context);
        this.path = path;
    }

    /**
     * The path is set only here, so nothing plays before prepare.
     */
    public void prepare() {
        setVideoPath(path);
        VideoPlayManager.instance.play(this);
    }
}
