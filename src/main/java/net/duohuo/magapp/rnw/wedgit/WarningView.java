/*
 * At construction the view is styled as a centred, padded bar and hidden. showWarning sets the
 * text, shows the bar and schedules the hide runnable for SHOW_TIME milliseconds later.
 */
package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.utils.common.DensityUtil;

/**
 * A bar that shows a warning about a form (white on red) for SHOW_TIME, then hides again.
 */
public class WarningView extends AppCompatTextView {
    private static final long SHOW_TIME = 2000;
    /**
     * A single runnable instance lets removeCallbacks find the pending hide.
     */
    private final Runnable hide = () -> setVisibility(GONE);

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtil.dp2px(context, 8);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#E05A4F"));
        setVisibility(GONE);
    }

    public void showWarning(String warning) {
        setText(warning);
        setVisibility(VISIBLE);
        // Removing the pending hide first gives a second warning its own full SHOW_TIME, instead
        // of hiding on the first warning's timer.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_TIME);
    }
}
