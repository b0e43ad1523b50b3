/*
 * Adapts catalog items into list rows for the reader's chapter drawer. Each row is recycled or
 * inflated, filled from the freshest chapter info, given a lock icon or remark by pay state, and
 * then colored by the bound CatalogDrawer. Coloring depends on the lock visibility set just before
 * it, so row setup must finish before bindItemColors runs.
 */
package i.f.i.l.c.catalog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.novel.data.NeedPlay
import com.bytedance.novel.data.PurchaseStatus
import com.bytedance.novel.data.item.NovelChapterInfo
import com.bytedance.novel.data.storage.NovelChapterInfoStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.proguard.BaseListAdapter
import com.bytedance.novel.proguard.CatalogItem
import com.bytedance.novel.proguard.IndexItem
import com.bytedance.novel.proguard.IndexProvider
import com.bytedance.novel.proguard.ReaderConfig

class CatalogAdapter(
    private val indexProvider: IndexProvider<in IndexItem>,
    private val readerConfig: ReaderConfig
) : BaseListAdapter<CatalogItem>() {

    /**
     * Prefers the copy in NovelChapterInfoStorage keyed by item id, so updated pay or purchase
     * state shows; falls back to the item's own chapterInfo when nothing is cached.
     */
    fun getChapterInfo(item: CatalogItem): NovelChapterInfo {
        val cache = getStorageImpl(NovelChapterInfoStorage::class.java)
                .getCache(item.id)
        return cache ?: item.chapterInfo
    }

    /**
     * Stays null until bindCatalogView; while null, rows get no drawer colors and releaseView does
     * nothing.
     */
    private var catalogView: CatalogDrawer? = null

    override fun setItems(list: List<CatalogItem>, useSuperRefreshMethod: Boolean) {
        super.setItems(list, useSuperRefreshMethod)
    }

    fun releaseView() {
        catalogView?.release()
    }

    fun bindCatalogView(view: CatalogDrawer) {
        catalogView = view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup,): View {
        @SuppressLint("ViewHolder") val view =
            convertView ?: (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.novel_reader_catalog_item, parent, false)


        val title = view.findViewById<View>(R.id.novel_reader_catalog_item_title) as TextView
        val remark = view.findViewById<View>(R.id.novel_reader_catalog_item_remark) as TextView
        val lock = view.findViewById<View>(R.id.novel_reader_catalog_item_lock) as ImageView

        val item = itemAt(position)
        val chapterInfo = getChapterInfo(item)
        title.text = chapterInfo.title
        // Only the paid case with NOT_PAID shows the lock; limited-free chapters show the remark
        // text instead, and free or undefined ones show neither.
        when (chapterInfo.needPay) {
            NeedPlay.FREE.value -> {
                lock.visibility = View.GONE
                remark.visibility = View.GONE
            }
            NeedPlay.UNDEFINE.value -> {
                lock.visibility = View.GONE
                remark.visibility = View.GONE
            }
            NeedPlay.LIMIT_FREE.value -> {
                lock.visibility = View.GONE
                remark.visibility = View.VISIBLE
                remark.text = "限免"
            }
            NeedPlay.PAY.value -> {
                if (chapterInfo.purchaseStatus == PurchaseStatus.NOT_PAID.value) {
                    lock.visibility = View.VISIBLE
                    remark.visibility = View.GONE
                } else {
                    lock.visibility = View.GONE
                    remark.visibility = View.GONE
                }
            }
        }
        // Runs after visibility is set because the drawer dims rows whose lock is visible.
        catalogView?.bindItemColors(view as ViewGroup, item.id)
        return view
    }
}
