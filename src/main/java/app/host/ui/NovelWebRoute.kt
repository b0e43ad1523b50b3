package app.host.ui

import android.content.Context
import android.net.Uri
import novel.reader.NovelReaderSdk
import java.net.URLEncoder

/** The novel web pages' server (a system property); tests and start.sh point it at this machine. */
const val NOVEL_URL_PROPERTY = "rnw.novel.url"
const val NOVEL_CHANNEL_PATH = "feoffline/novel_phoenix/novel_sdk/offline-channel.html?waiting_hide_anim=1"
const val NOVEL_DETAIL_PATH = "feoffline/novel/book/page/v1/index.html?novel_id=%s&book_id=%s"

fun novelPageUrl(path: String): String = System.getProperty(NOVEL_URL_PROPERTY, "http://127.0.0.1:8080/") + path

fun NovelReaderSdk.buildWebUrl(url: String?): String {
    val target = "novel_webview"
    // The one-argument encode uses the platform default charset and escapes ":", "/", "?" and "&",
    // so the inner query stays inside the url parameter.
    val encodeUrl = URLEncoder.encode(url)
    return String.format("novel://novel_business?url=%s&novel_page_type=%s", encodeUrl, target)
}

fun NovelReaderSdk.openNovelPage(context: Context) {
    val channelUri = Uri.parse(buildWebUrl(novelPageUrl(NOVEL_CHANNEL_PATH)))
    this.dispatchOpen(context, channelUri, null, null)
}
