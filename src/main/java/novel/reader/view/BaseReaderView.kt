package novel.reader.view

import android.app.Activity
import com.bytedance.novel.proguard.jd
import com.bytedance.novel.view.BasePresenter
import reader.lib.core.client.ReaderClient

/**
 * ReaderView基类
 */
abstract class BaseReaderView(activity: Activity?, client: ReaderClient) {

    var presenter: BasePresenter? = null

    var activity: Activity? = activity
        private set

    val client: ReaderClient = client

    var pageSize: Int = 1
        private set

    /**
     * pageSize starts from the client's reader config, then changes only through updatePageSize.
     */
    init {
        val readerConfig = client.readerConfig
        pageSize = readerConfig.o()
    }


    /**
     * Color depends on the current pageSize, so it changes after updatePageSize.
     */
    open fun getColor(index: Int, factor: Float = 1f): Int {
        return jd.a(pageSize, index, factor)
    }

    open fun updatePageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    open fun bindPresenter(basePresenter: BasePresenter) {
        presenter = basePresenter
    }

    /**
     * Clears the activity reference; presenter stays assigned after release.
     */
    open fun release() {
        presenter?.a()
        activity = null
    }
}
