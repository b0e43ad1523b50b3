package i.i0.i.g0;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTintUtils {

    /** The drawable in color; other users of the same resource keep their own colour. */
    public static Drawable tint(Drawable drawable, int color) {
        // Use the returned drawable, as wrap may return a new wrapper object.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
