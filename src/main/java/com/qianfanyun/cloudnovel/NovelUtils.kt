package com.qianfanyun.cloudnovel

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.host.ui.buildWebUrl
import app.host.ui.novelPageUrl
import app.host.ui.NOVEL_CHANNEL_PATH
import app.host.ui.NOVEL_DETAIL_PATH
import app.novel.core.NovelEnvironment
import common.tools.util.ActivityStack
import com.bytedance.novel.reader.Book
import com.qianfanyun.base.pangolin.novel.NovelConstants
import novel.api.NovelCallback
import novel.api.NovelItem
import novel.reader.NovelReaderSdk

/**
 * The novel module's calls on the novel SDK: pages open through NovelReaderSdk's routes, so nothing opens
 * before the SDK has started.
 */
object NovelUtils {

    fun openUrl(context: Context, url: String) {
        // The URL first goes through the SDK's buildWebUrl and is then dispatched without extras.
        NovelReaderSdk.dispatchOpen(context, Uri.parse(NovelReaderSdk.buildWebUrl(url)), null, null)
    }

    fun openNovel(context: Context, id: String) {
        // The id is URL-encoded, so characters such as & or spaces cannot break the query; the
        // reader page type opens the book itself.
        val uri = Uri.parse("novel://novel_business?book_id=${Uri.encode(id)}&novel_page_type=reader")
        NovelReaderSdk.dispatchOpen(context, uri, Bundle(), null)
    }

    fun openBook(id: String) {
        openNovel(hostContext(), id)
    }

    fun openNovelDetail(id: String) {
        // The id fills both placeholders of the detail path format.
        openUrl(hostContext(), novelPageUrl(String.format(NOVEL_DETAIL_PATH, id, id)))
    }

    /**
     * Calls without a context open from the newest activity, pages need one to start from.
     */
    private fun hostContext(): Context = ActivityStack.getTopActivity() ?: NovelEnvironment.getInstance().context

    /**
     * The novel channel page in a WebView.
     */
    fun getNovelFragment(): Fragment = NovelChannelFragment()

    /**
     * Nothing is prepared here; the show methods create their views when called.
     */
    fun prepareView(context: Context) {
    }

    fun release() {
    }

    /**
     * The icon type is not read; every entry style builds the same view.
     */
    fun showIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) = addEntry(context, viewGroup)

    fun showFloatIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) = addEntry(context, viewGroup)

    fun showNovelButton(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) = addEntry(context, viewGroup)

    fun showNovelMenu(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) = addEntry(context, viewGroup)

    fun showBanner(context: Context, viewGroup: ViewGroup) = addEntry(context, viewGroup)

    /**
     * Neither the card type nor the card style is read.
     */
    fun showNovelCard(context: Context, novelCardType: NovelConstants, novelCardStyle: NovelConstants, viewGroup: ViewGroup) =
        addEntry(context, viewGroup)

    /**
     * Every entry style opens the channel page.
     */
    private fun addEntry(context: Context, viewGroup: ViewGroup) {
        // The entry keeps the caller's context, which the click later uses to open the channel
        // page.
        val entry = TextView(context)
        entry.text = Book.get().name
        entry.setOnClickListener { openUrl(context, novelPageUrl(NOVEL_CHANNEL_PATH)) }
        viewGroup.addView(entry)
    }

    fun loadNovelTags(callback: NovelCallback<List<NovelItem>>) {
        // The single item pairs the book id with the author, while loadBookList pairs it with the
        // name.
        callback.onSuccess(listOf(NovelItem(Book.get().bookId, Book.get().author)))
    }

    fun loadBookList(callback: NovelCallback<List<NovelItem>>) {
        callback.onSuccess(listOf(NovelItem(Book.get().bookId, Book.get().name)))
    }

    class NovelChannelFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // A fresh WebView is made for each view creation and loads the channel URL directly,
            // not through the SDK's dispatch.
            val webView = WebView(inflater.context)
            webView.loadUrl(novelPageUrl(NOVEL_CHANNEL_PATH))
            return webView
        }
    }
}
