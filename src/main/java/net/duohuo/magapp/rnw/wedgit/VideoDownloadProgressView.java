/*
 * Draws a stroked arc whose sweep is progress × 360 degrees, starting at the top and running
 * clockwise. setProgress stores the fraction and schedules a redraw.
 */
package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.duohuo.magapp.rnw.R;

/**
 * A download's progress as a ring: progress is the part done, from 0 to 1.
 */
public class VideoDownloadProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public VideoDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is in raw pixels, not dp.
        paint.setStrokeWidth(6);
        paint.setColor(ContextCompat.getColor(context, R.color.video_download_progress));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 6 px inset keeps the whole stroke inside the view. For example, progress 0.25 sweeps
        // 90° from the top to the right side.
        canvas.drawArc(6, 6, getWidth() - 6, getHeight() - 6, -90, 360 * progress, false, paint);
    }
}
