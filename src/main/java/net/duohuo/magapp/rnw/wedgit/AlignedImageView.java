/*
 * Under the MATRIX scale type, scales the drawable so its intrinsic width fills the view's width.
 * With TOP the image stays at the top; with BOTTOM it is shifted so its bottom meets the view's
 * bottom. align() runs again on every frame change and on setAlignType, so the matrix follows the
 * current size.
 */
package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that, under MATRIX scaling, scales its image to fill the view's width and pins it
 * to the view's top or bottom edge.
 */
public class AlignedImageView extends AppCompatImageView {
    public enum AlignType {
        TOP, BOTTOM
    }

    private AlignType alignType = AlignType.TOP;

    public AlignedImageView(Context context) {
        super(context);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        align();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        align();
        return changed;
    }

    private void align() {
        Drawable drawable = getDrawable();
        // A width of zero means the view is not laid out yet, and a non-positive intrinsic width
        // would give a scale that is zero, negative or infinite.
        if (getScaleType() != ScaleType.MATRIX || drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return;
        }
        float scale = (float) getWidth() / drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        if (alignType == AlignType.BOTTOM) {
            // Example: a 540 px wide, 400 px tall image in a 1080×600 view gets scale 2 and
            // becomes 800 px tall. It moves by 600 − 800 = −200, so its top is cut.
            matrix.postTranslate(0, getHeight() - drawable.getIntrinsicHeight() * scale);
        }
        setImageMatrix(matrix);
    }
}
