/*
 * Hands out one Handler on the main Looper, created on the first getHandler call and reused
 * afterwards.
 */
package com.bytedance.ies.xbridge.base.runtime.thread

import android.os.Handler
import android.os.Looper

object MainThreadHandler {

    private val handlerLazy = lazy(MainLooperHandlerFactory)

    /**
     * Calling it only loads this object; the Handler is still not created until getHandler.
     */
    @JvmStatic
    fun ensureInit() {
        // ensure class initialized
    }

    fun getHandler() : Handler {
        return this.handlerLazy.value
    }

    private object MainLooperHandlerFactory : () -> Handler {
        override fun invoke(): Handler {
            val mainLooper = Looper.getMainLooper()
            return Handler(mainLooper)
        }
    }

}
