package app.utils.common;

import android.content.Context;

public class DensityUtil {

    /** dp in pixels of this screen, rounded. */
    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** sp in pixels of this screen, with the user's font scale, rounded. */
    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the font scale: 14 sp at density 3.0 and scale 1.15 gives 48.3,
        // so 48.
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the screen is a large one (a tablet's). */
    public static boolean isLargeScreen(Context context) {
        // The size bits are masked out first; both large and xlarge screens pass.
        return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
                >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
