/*
 * Small helpers for grouping header pairs by name, checking whether the SDK is enabled, and
 * checking network connectivity.
 */
package novel.reader

import android.content.Context
import android.net.ConnectivityManager
import com.bytedance.novel.proguard.bu
import com.bytedance.novel.settings.g_2
import java.util.Locale
import java.util.TreeMap

object NetworkUtils {
    fun groupHeaders(
        list: List<bu>,
    ): Map<String, List<String>> {
        val result = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for (index in list.indices) {
            // Names are lowercased and the map ignores case, so "Accept" and "ACCEPT" share one
            // list. Values keep their input order.
            val name = list[index].a().lowercase(Locale.US)
            val values = result.getOrPut(name) { ArrayList(2) }
            (values as? ArrayList<String>)?.add(list[index].b())
        }
        return result
    }

    fun isSdkEnabled(): Boolean {
        if (NovelReaderSdk.isEnabled) {
            return true
        }
        // Falls back to the settings lookup; any exception thrown there is treated as false.
        return runCatching { g_2.e().a() }.getOrDefault(false)
    }

    fun isNetworkConnected(context: Context?): Boolean {
        // A null context, a failed cast or any exception thrown while querying counts as not
        // connected.
        context ?: return false
        try {
            val mConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            return mNetworkInfo != null && mNetworkInfo.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
