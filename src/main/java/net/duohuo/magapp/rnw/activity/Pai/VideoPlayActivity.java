/*
 * Plays one video full screen in a VideoView inside a FrameLayout; a tap anywhere closes the
 * screen.
 */
package net.duohuo.magapp.rnw.activity.Pai;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.VideoView;

import net.duohuo.magapp.rnw.base.BaseActivity;

/** Plays a video (extra "video_path", a file or an address) full screen; it loops unless "no_loop" is true. */
public class VideoPlayActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        boolean noLoop = getIntent().getBooleanExtra("no_loop", false);
        // Looping is set in the prepared callback because the MediaPlayer only exists once the
        // video is prepared. no_loop defaults to false, so the video loops unless asked not to.
        videoView.setOnPreparedListener(mp -> mp.setLooping(!noLoop));
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        videoView.start();
        root.setOnClickListener(v -> finish());
    }

    @Override
    public void setAppTheme() {
    }
}
