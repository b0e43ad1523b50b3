package net.duohuo.magapp.rnw.wedgit.slideback;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The panel a screen's edge swipe pulls in; BaseActivity.setSlideBack hands it to the screen's
 * listener when the swipe from the left edge is complete.
 */
public class SwipePanel extends FrameLayout {
    /**
     * The value passed as direction to both listeners for a swipe from the left edge.
     */
    public static final int LEFT = 0;

    public SwipePanel(Context context) {
        super(context);
    }

    /** Puts the pulled panel back. */
    public void close(boolean animate) {
        // The translation is reset at once, whether animate is true or false.
        setTranslationX(0);
    }

    public interface OnFullSwipeListener {
        void onFullSwipe(SwipePanel panel, int direction);
    }

    public interface OnSlideBackListener {
        void onSlideBack(SwipePanel panel, int direction);
    }
}
