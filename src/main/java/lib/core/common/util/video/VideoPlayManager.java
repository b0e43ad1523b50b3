package lib.core.common.util.video;

import net.duohuo.magapp.rnw.activity.video.VideoPlayView;

/**
 * The one video playing at a time: a new play stops the one before.
 */
public class VideoPlayManager {
    public static final VideoPlayManager instance = new VideoPlayManager();
    private VideoPlayView current;

    public void play(VideoPlayView view) {
        // Playing the same view again only starts it; other views are stopped first.
        if (current != null && current != view) {
            current.stopPlayback();
        }
        current = view;
        view.start();
    }

    public void pause() {
        if (current != null) {
            current.pause();
        }
    }

    public void release() {
        if (current != null) {
            current.stopPlayback();
            // Cleared so later pause or release calls do nothing.
            current = null;
        }
    }
}
