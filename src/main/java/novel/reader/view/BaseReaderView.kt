package novel.reader.view

import android.app.Activity
import androidx.core.graphics.ColorUtils
import com.bytedance.novel.proguard.jd
import com.bytedance.novel.view.BasePresenter
import app.reader.core.ReaderClient

/**
 * ReaderView基类
 */
abstract class BaseReaderView(activity: Activity?, client: ReaderClient) {

    var presenter: BasePresenter? = null

    var activity: Activity? = activity
        private set

    val client: ReaderClient = client

    private var currentPageSize: Int = 1

    /**
     * Assigning runs setPageSize, which subclasses override to recolour.
     */
    var pageSize: Int
        get() = currentPageSize
        @JvmName("assignPageSize") set(value) = setPageSize(value)

    /**
     * pageSize starts from the client's reader config, then changes only through setPageSize.
     */
    init {
        val readerConfig = client.readerConfig
        currentPageSize = readerConfig.o()
    }


    /**
     * Color depends on the current pageSize, so it changes after setPageSize.
     */
    open fun calculateLayout(index: Int, factor: Float = 1f): Int {
        return jd.a(pageSize, index, factor)
    }

    open fun colorWithAlpha(index: Int, alpha: Float): Int {
        return ColorUtils.setAlphaComponent(calculateLayout(index), (255 * alpha).toInt())
    }

    open fun setPageSize(pageSize: Int) {
        this.currentPageSize = pageSize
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
