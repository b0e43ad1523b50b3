package lib.common.util

import android.graphics.Color

/** Colour helpers. */
object ColorUtils {
    /** The colour with its alpha set to alpha (0..1). */
    fun withAlpha(color: Int, alpha: Float): Int =
        Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}
