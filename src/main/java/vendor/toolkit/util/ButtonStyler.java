package vendor.toolkit.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Gives views a solid rounded background. */
public class ButtonStyler {

    /** A background of the colour with corners of the radius (px). */
    public static void setRoundBackground(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is in pixels, so convert dp before calling.
        drawable.setCornerRadius(radius);
        // Replaces any background the view had.
        view.setBackground(drawable);
    }
}
