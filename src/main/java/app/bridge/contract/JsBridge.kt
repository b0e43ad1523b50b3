package app.bridge.contract

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.dynamic.JsCallHandler
import org.json.JSONObject

/**
 * Contract the host implements so native code can register methods for JS and send results back to
 * a pending JS call.
 */
interface JsBridge {
    fun invokeJsCallback(context: AbsBridgeContext, result: JSONObject)
    /**
     * 注册 JS 可调用的方法
     * @param method JS 调用名、权限等注册信息
     * @param func 被 JS 调用时的回调处理
     */
    fun registerJavaMethod(method: XBridgeMethod, func: JsCallHandler)
}
