/*
 * Drives the reader's catalog drawer: a header with book name and author above a chapter ListView.
 * Construction wires the header click to open the book detail page, binds a CatalogPresenter, and
 * applies colors once. Each setPageSize call recolors the header from calculateLayout and
 * colorWithAlpha, then recolors every row currently attached to the list; CatalogAdapter calls
 * bindItemColors for rows as they are built.
 */
package i.f.i.l.c.catalog

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.novel.data.NovelDataManager
import com.bytedance.novel.data.net.urlFill
import com.bytedance.novel.data.source.NovelDataSource
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.proguard.BusinessModule
import com.bytedance.novel.proguard.ModuleManager
import com.bytedance.novel.proguard.NovelReaderClient
import com.bytedance.novel.proguard.UrlHelper
import com.bytedance.novel.reader.view.catalog.CatalogPresenter

import app.host.ui.novelPageUrl
import novel.reader.NovelReaderSdk
import novel.reader.view.BaseReaderView
import app.reader.core.ReaderClient

class CatalogDrawer(
        activity: Activity?,
        titleView: ViewGroup, private val listView: ListView, client: ReaderClient
) : BaseReaderView(activity, client) {

    private val mDrawerContentTop: LinearLayout = titleView.findViewById(R.id.drawer_content_top)
    private val mBookName: TextView = titleView.findViewById(R.id.book_name)
    private val mBookAuthor: TextView = titleView.findViewById(R.id.book_author)
    private val titleContainer: RelativeLayout
    private val clickArea: RelativeLayout

    init {
        listView.isHorizontalScrollBarEnabled = false
        listView.isVerticalScrollBarEnabled = false
        titleContainer = titleView.findViewById(R.id.drawer_title_container)
        val bookId = client.bookInfoProvider.bookData.bookId
        clickArea = titleView.findViewById(R.id.drawer_click_area)
        clickArea.setOnClickListener(BookDetailClickListener(client, bookId))
        bindPresenter(CatalogPresenter(this))
        // Reassigning the current value dispatches to the setPageSize override, which colors the
        // header and any existing rows at construction.
        pageSize = pageSize
    }

    override fun setPageSize(pageSize: Int) {
        super.setPageSize(pageSize)
        mDrawerContentTop.setBackgroundColor(calculateLayout(3))
        mBookName.setTextColor(calculateLayout(1))
        mBookAuthor.setTextColor(colorWithAlpha(1, 0.4f))
        refreshItems()
    }

    public override fun release() {
        super.release()
    }

    fun refreshItems() {
        val childCount = listView.childCount
        // Only rows currently attached to the ListView are recolored; rows created later get their
        // colors from CatalogAdapter.getView. These calls use the default itemId rather than each
        // row's id.
        for (i in 0 until childCount) {
            val childAt = listView.getChildAt(i)
            if (childAt is ViewGroup) {
                bindItemColors(childAt)
            }
        }
    }

    /**
     * 章节条目配色
     */
    @SuppressLint("SetTextI18n")
    fun bindItemColors(itemContainer: ViewGroup, itemId: String? = "") {
        // Every row layout must contain these ids; the non-null typed assignments throw if one is
        // missing.
        val catalogItemDivider: View = itemContainer.findViewById(R.id.catalog_item_divider)
        catalogItemDivider.setBackgroundColor(colorWithAlpha(1, 0.08f))

        val drawerHeader: RelativeLayout = itemContainer.findViewById(R.id.reader_drawer_header)
        drawerHeader.setBackgroundColor(calculateLayout(4))

        val title = itemContainer.findViewById<TextView>(R.id.novel_reader_catalog_item_title)
        val isLight = pageSize == 5
        val primaryTextColor = calculateLayout(1)
        if (isLight) {
            title.setTextColor(primaryTextColor)
        } else {
            title.setTextColor(primaryTextColor)
        }

        val remark = itemContainer.findViewById<TextView>(R.id.novel_reader_catalog_item_remark)
        remark.setTextColor(calculateLayout(2))

        val lock: ImageView = itemContainer.findViewById(R.id.novel_reader_catalog_item_lock)
        // Later steps override earlier ones: a row with a visible lock has title and remark dimmed
        // to 0.4 alpha, and the current chapter's title then takes calculateLayout(2) regardless.
        // Lock visibility is set in CatalogAdapter.getView before this call.
        if (lock.visibility == View.VISIBLE) {
            title.setTextColor(colorWithAlpha(1, 0.4f))
            remark.setTextColor(colorWithAlpha(1, 0.4f))
        }
        // String?.equals treats two nulls as equal, so a null itemId matches only a null current
        // chapter id.
        if (itemId.equals(NovelDataManager.currentChapterItemId)) {
            title.setTextColor(calculateLayout(2))
        }
    }

    /**
     * Opens the book detail page for bookId, with the URL taken from the client's data source
     * first and otherwise built from a page template.
     */
    class BookDetailClickListener(private val client : ReaderClient, private val bookId: String) : View.OnClickListener {
        override fun onClick(view: View?) {
            // 跳转书详情
            var uri : String = ""
            // Only a NovelReaderClient carries the SDK config that names the data source; any
            // other client goes straight to the template fallback.
            if (client is NovelReaderClient) {
                val sourceName = client.sdkConfig().dataSourceName()
                val dataSource = NovelDataSource.getDataSource(sourceName)
                uri = dataSource?.bookUrl ?: "";
            }
            if (TextUtils.isEmpty(uri)) {
                val businessModule = ModuleManager.getModule("BUSINESS") as BusinessModule?
                if (businessModule != null && client != null) {
                    // Both placeholders in the template are filled with bookId, then the business
                    // module decorates the URL before extra parameters are appended.
                    uri = urlFill(novelPageUrl("feoffline/novel/book/page/v1/index.html?novel_id=__N_U_P_HOLDER__&book_id=__N_U_P_HOLDER__"),
                            bookId, bookId)
                    uri = UrlHelper.appendParams(businessModule.decorateUrl(uri))
                }
            }
            // If neither path produced a URL, the click does nothing.
            if (!TextUtils.isEmpty(uri)) {
                val context = client.context
                val bundle = Bundle()
                NovelReaderSdk.dispatchOpen(context, Uri.parse(uri), bundle, null)
            }
        }
    }
}
