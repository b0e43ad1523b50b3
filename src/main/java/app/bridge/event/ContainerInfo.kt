/*
 * Holds identifying data for a bridge container: an ID, a timestamp, an optional bridge method
 * handle and an optional WebView. Equality and hashing both depend on the ID.
 */
package app.bridge.event

import android.webkit.WebView
import com.bytedance.ies.xbridge.XBridgeMethod

class ContainerInfo(
        val containerID: String,
        val timestamp: Long,
        val bridgeMethod: XBridgeMethod.d_2?,
        val webView: WebView?
) {
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other !is ContainerInfo) {
            false
        } else {
            // A matching non-empty ID is enough on its own. Empty IDs also need the same non-null
            // webView, so two empty-ID records without a WebView are unequal.
            if (this.containerID == other.containerID && this.containerID.isNotEmpty()) {
                true
            } else this.containerID == other.containerID && this.webView == other.webView && this.webView != null
        }
    }

    override fun hashCode(): Int {
        return this.containerID.hashCode()
    }
}
