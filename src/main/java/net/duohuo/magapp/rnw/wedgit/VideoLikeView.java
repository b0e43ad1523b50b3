package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The heart that a double tap on a video shows where it was tapped: it grows and fades. */
public class VideoLikeView extends AppCompatImageView {

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playLikeAnimation() {
        // Resetting first makes a repeated double tap start again from full size and full opacity.
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        setVisibility(VISIBLE);
        // It ends fully transparent but stays VISIBLE.
        animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600).start();
    }
}
