package net.duohuo.magapp.rnw.wedgit.previewredpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The floating red packet task's progress ring over the video feed. */
public class CircleTaskProgress extends ProgressBar {

    /**
     * The attrs constructor lets it be inflated from a layout. Drawing and progress are
     * ProgressBar's own.
     */
    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
