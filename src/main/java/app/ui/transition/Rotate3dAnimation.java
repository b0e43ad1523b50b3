package app.ui.transition;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the view a quarter round its vertical axis through the pivot (centerX, centerY): into
 * view from 90 degrees to 0, or with reverse out of view from 0 to 90 degrees.
 */
class Rotate3dAnimation extends Animation {
    private final float centerX;
    private final float centerY;
    private final boolean reverse;
    private Camera camera;

    Rotate3dAnimation(int centerX, int centerY, boolean reverse) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera is created in initialize, so applyTransformation relies on initialize having
        // run first.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: at 0.5 both directions give 45 degrees; at the end, forward is 0 and reverse is
        // 90.
        float degrees = reverse ? 90f * interpolatedTime : 90f * (1f - interpolatedTime);
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from building up on the camera.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The pivot is moved to the origin before the rotation and back after it, so the view
        // turns about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
