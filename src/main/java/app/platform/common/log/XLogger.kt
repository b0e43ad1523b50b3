/*
 * Writes info and error lines to the platform log under the caller's tag, with no other handling.
 */
package app.platform.common.log

import android.util.Log

/**
 * The platform log, on android.util.Log.
 */
object XLogger {
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
