/*
 * Process-wide entry point for the reader SDK. init installs the environment and loads modules
 * once. dispatchOpen forwards open requests only after init has finished; before that, requests
 * are dropped without any error.
 */
package novel.reader

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.novel.core.NovelEnvironment
import com.bytedance.novel.data.INovelReaderCallback
import com.bytedance.novel.data.source.DataSource
import com.bytedance.novel.proguard.io_2

object NovelReaderSdk {

    private var enabled = false
    private var initialized = false

    private var readerCallback: INovelReaderCallback? = null

    @Synchronized
    fun dispatchOpen(context: Context, uri: Uri, bundle: Bundle?, source: DataSource?) {
        if (initialized) {
            io_2().a(context, uri, bundle, source)
        }
    }

    fun setReaderCallback(callback: INovelReaderCallback) {
        readerCallback = callback
    }

    fun init(docker: NovelEnvironment, app: Context) {
        // Repeated calls are ignored. initialized is set only after both setup calls return, so if
        // one throws, a later call tries again.
        if (initialized) {
            return
        }

        NovelEnvironment.install(docker, app)
        NovelModuleLoader.initSdk()
        initialized = true
    }

    val isEnabled: Boolean
        get() = enabled

    val isInitialized: Boolean
        get() = initialized

    val readerCallbackStatic: INovelReaderCallback?
        get() = readerCallback
}
