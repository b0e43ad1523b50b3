package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the streaming SDK's camera preview surface: there is no camera here, so it shows
 * nothing (the layout's background) and only passes taps on to its listener.
 */
public class CameraGLSurfaceView extends View {
    public interface ZoomListener {
        boolean onSingleTapUp(MotionEvent e);

        boolean onZoomValueChanged(float factor);
    }

    private ZoomListener listener;
    private final GestureDetector detector;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener != null && listener.onSingleTapUp(e);
            }
        });
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
