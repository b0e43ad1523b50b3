package i.i0.i

import androidx.core.graphics.ColorUtils

object ColorUtil {

    /** The colour with its alpha set to alpha (0: clear, 1: opaque). */
    fun getAlphaColor(color: Int, alpha: Float): Int {
        // 0.5 gives alpha 127; values outside 0 to 1 are clamped first.
        return ColorUtils.setAlphaComponent(color, (255 * alpha.coerceIn(0f, 1f)).toInt())
    }
}
