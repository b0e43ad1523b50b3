package bridge

import android.content.Context
import android.webkit.WebView
import app.bridge.BridgeInit
import app.bridge.BridgeMethodHolder
import app.bridge.BridgeRegistry
import app.bridge.WebBridgeModule
import app.bridge.core.BridgeMethodBase
import app.bridge.handler.BridgeDependencies
import app.bridge.mapper.JsonConverter
import app.cache.ref.ProviderRegistry
import bridge.host.ContainerIdProvider
import bridge.host.ReaderClientProvider
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.d_2
import com.bytedance.novel.proguard.gt
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult
import org.json.JSONObject

/**
 * Carries a page's call to the registered method of its name: the methods of the page's namespace
 * get the host's services (its Context, WebView, container id and event channel where the call's
 * context is one, the open reader's client where it offers one, BridgeDependencies), and the
 * method's answer goes back through the context. A name that is not registered answers -2 at once,
 * a method that throws 0.
 */
internal object BridgeSyncDispatcher {

    fun dispatch(context: AbsBridgeContext): BridgeSyncResult {
        val module = BridgeRegistry.getOrCreateModule(WebBridgeModule::class.java)
            ?: return BridgeSyncResult(-1, "no bridge module")
        // A fresh provider set is made for each call and shared by the methods registered for it.
        val providers = ProviderRegistry()
        // Falls back to the application when the call has no activity.
        providers.putValue(Context::class.java, context.activity ?: BridgeInit.application)
        context.webView?.let { providers.putValue(WebView::class.java, it) }
        (context as? ContainerIdProvider)?.let { providers.putValue(ContainerIdProvider::class.java, it) }
        (context as? XBridgeMethod.d_2)?.let { providers.putValue(XBridgeMethod.d_2::class.java, it) }
        (context as? ReaderClientProvider)?.provideReaderClient()?.let { providers.putValue(gt::class.java, it) }
        // Dependencies that aren't there are simply not offered.
        BridgeDependencies.getInstance()?.let { providers.putValue(BridgeDependencies::class.java, it) }

        // Method classes are registered by name but only instantiated when looked up.
        val register = d_2()
        BridgeRegistry.getMethodClasses(module.type, context.namespace)?.forEach { (name, clazz) ->
            register.registerMethod(name, object : BridgeMethodHolder {
                override fun getBridgeMethod(): XBridgeMethod =
                    clazz.newInstance().also { (it as? BridgeMethodBase)?.contextProviderFactory = providers }
            })
        }
        // Checked before the params are converted, so an unknown name answers -2 even when its
        // params are bad.
        if (register.a(context.bridgeName) == null) {
            return BridgeSyncResult(-2, "method not found: " + context.bridgeName)
        }
        // Missing params are read as an empty object; a failed conversion answers -3.
        val params = module.toParams(JsonConverter.toMap(context.params ?: JSONObject()))
            ?: return BridgeSyncResult(-3, "params error")
        try {
            module.invoke(context.bridgeName, params, object : XBridgeMethod.a_2 {
                override fun a(result: Map<String, Any?>) {
                    context.callback(JSONObject(result))
                }
            }, register)
        } catch (e: Exception) {
            // Any exception from the method becomes code 0 with its text.
            return BridgeSyncResult(0, e.toString())
        }
        // 1 means the call was handed over; the method's answer comes through the callback.
        return BridgeSyncResult(1, "")
    }
}
