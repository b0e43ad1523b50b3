package app.bridge.mapper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The Activity behind a Context, through its wrappers; null when there is none.
 */
object ContextUtils {
    fun toActivity(context: Context?): Activity? {
        var current = context
        // Unwraps until it reaches an Activity or a Context that is not a wrapper; a null context
        // gives null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    object ActivityUtils {
        fun getActivity(context: Context?): Activity? = toActivity(context)
    }
}
