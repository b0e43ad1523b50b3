/*
 * Android helpers shared across the bridge: one GlobalBridgeView and one main-looper Handler built
 * with the object, plus string checks, main-thread detection (used by BridgeMonitorDispatcher) and
 * URI host extraction.
 */
package bridge.util

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.bytebridge.base.context.GlobalBridgeView

object BridgeUtils {
    private val globalView = GlobalBridgeView()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getGlobalBridgeView() = globalView
    fun getMainThreadHandler() = mainHandler

    fun getLastSegment(bridgeName: String): String {
        // Splits on literal dots: "a.b.c" gives "c", a name without a dot comes back whole, and a
        // trailing dot gives "".
        val segments = bridgeName.split("\\.".toRegex())
        return segments[segments.size - 1]
    }

    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    fun isOnMainThread(): Boolean {
        // Both the current looper and the main looper's thread must match the caller.
        return Looper.myLooper() == Looper.getMainLooper() &&
                Looper.getMainLooper().thread == Thread.currentThread()
    }

    fun isHttpUrl(url: String): Boolean {
        return !isNullOrEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))
    }

    /**
     * 从 URI 字符串中提取主机名。
     *
     * API 27 以下版本会先在第一个反斜杠处截断字符串，只解析其前面的部分。
     *
     * @param uriString 要解析的 URI 字符串
     * @return URI 中的主机名，无法提取时为 null
     */
    fun getHostFromUri(uriString: String): String? {
        var parseTarget: String? = null
        if (Build.VERSION.SDK_INT < 27) {
            val backslashIndex = uriString.indexOf(92.toChar())
            val truncated = if (backslashIndex == -1) {
                parseTarget = uriString
                return Uri.parse(parseTarget).host
            } else {
                uriString.substring(0, backslashIndex)
            }

            parseTarget = truncated
        } else {
            parseTarget = uriString
        }

        return Uri.parse(parseTarget).host
    }
}
