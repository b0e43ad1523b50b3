package app.host.ui

import android.content.Context
import android.net.Uri
import novel.reader.NovelReaderSdk
import java.net.URLEncoder

fun NovelReaderSdk.buildWebUrl(url: String?): String {
    val target = "novel_webview"
    // Encodes the target so its own query string survives as a single url parameter.
    val encodeUrl = URLEncoder.encode(url)
    return String.format("novel://novel_business?url=%s&novel_page_type=%s", encodeUrl, target)
}

fun NovelReaderSdk.openNovelPage(context: Context) {
    val myTestUri = Uri.parse(buildWebUrl("https://novel.pangolin-sdk-toutiao.com/feoffline/novel_phoenix/novel_sdk/offline-channel.html?waiting_hide_anim=1"))
    // No extra arguments are passed with this route.
    this.dispatchOpen(context, myTestUri, null, null)
}
