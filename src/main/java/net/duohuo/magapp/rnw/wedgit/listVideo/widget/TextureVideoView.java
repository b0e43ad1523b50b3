package net.duohuo.magapp.rnw.wedgit.listVideo.widget;

import android.content.Context;
import android.widget.VideoView;

/**
 * A page's video view; setVideoPath(null) lets go of the video it played.
 */
public class TextureVideoView extends VideoView {

    public TextureVideoView(Context context) {
        super(context);
    }

    @Override
    public void setVideoPath(String path) {
        // A null path stops playback and lets the player go instead of passing null on to
        // VideoView.
        if (path == null) {
            stopPlayback();
            return;
        }
        super.setVideoPath(path);
    }
}
