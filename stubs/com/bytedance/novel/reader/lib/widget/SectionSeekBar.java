// Stand-in for the reader lib's sectioned seek bar (com.bytedance.novel.reader.lib.widget.SectionSeekBar):
// c(min, step, max) sets the sections, a touch picks the nearest one and tells the listener's c(section).
package com.bytedance.novel.reader.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SectionSeekBar extends View {

    public interface a_2 {
        void c(int section);
    }

    private int min = 0;
    private int step = 1;
    private int max = 1;
    private int section;
    private a_2 listener;
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void c(int min, int step, int max) {
        this.min = min;
        this.step = step;
        this.max = max;
    }

    public void setSection(int section) {
        this.section = Math.max(min, Math.min(max, section));
        invalidate();
    }

    public void setSectionChangeListener(a_2 listener) {
        this.listener = listener;
    }

    public float getSectionWidth() {
        return (float) getWidth() / Math.max(1, (max - min) / step);
    }

    public void b(int thumbColor, int trackColor) {
        thumb.setColor(thumbColor);
        track.setColor(trackColor);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setSection(min + Math.round(event.getX() / getSectionWidth()) * step);
            if (listener != null) {
                listener.c(section);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawRect(0, y - 2, getWidth(), y + 2, track);
        canvas.drawCircle((section - min) / (float) step * getSectionWidth(), y, y / 2, thumb);
    }
}
