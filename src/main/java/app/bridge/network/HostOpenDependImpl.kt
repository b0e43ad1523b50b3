/*
 * Starts a QR code scan for the bridge by resolving a Context from the given registry, unwrapping
 * it to an Activity and handing it to QrCode. Each failure before that point reports through the
 * callback's single-string overload and returns, so the scanner is never started without an
 * Activity. Scan results come back through the adapter.
 */
package app.bridge.network

import android.app.Activity
import android.content.Context
import app.bridge.mapper.ContextUtils
import app.cache.ref.ProviderRegistry
import com.bytedance.ies.xbridge.base.runtime.depend.IHostOpenDepend
import com.volcengine.mars.qrcode.QrCode

class HostOpenDependImpl : IHostOpenDepend {
    override fun scanCode(registry: ProviderRegistry?, scanResultCallback: IHostOpenDepend.a_2) {
        if (registry == null) {
            scanResultCallback.a("context is null")
            return
        }
        val context: Context? = registry.getInstance(Context::class.java)
        if (context == null) {
            scanResultCallback.a("context is null")
            return
        } else {
            val activity: Activity? = ContextUtils.ActivityUtils.getActivity(context)
            if (activity == null) {
                scanResultCallback.a("context can not convert to activity")
                return
            } else {
                QrCode.execute(activity, ScanCallbackAdapter(scanResultCallback))
            }
        }
    }

    private class ScanCallbackAdapter(private val callback: IHostOpenDepend.a_2) :
        QrCode.ScanCallback {
        /**
         * A null scan message becomes an empty string, so the callback always receives a non-null
         * message alongside the code.
         */
        override fun a(code: Int, msg: String?) {
            callback.a(code, msg ?: "")
        }
    }
}
