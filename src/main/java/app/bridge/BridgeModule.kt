/*
 * Base for bridge modules: subclasses supply a platform type and a parameter converter, and invoke
 * finds the named method in the passed registry and calls its handle with this module's type.
 */
package app.bridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.d_2
import org.json.JSONException

abstract class BridgeModule {
    abstract val type: XBridgePlatformType
    @Throws(JSONException::class)
    // 每个业务模块实现自己的参数转换（Map<String, Any>?）
    abstract fun toParams(params: Map<String, Any>?): ParamMap?

    @Throws(JSONException::class)
    // 通用调用流程：校验 -> 查找方法 -> 调用 handle
    fun invoke(
        name: String,
        params: ParamMap,
        callback: XBridgeMethod.a_2,
        methodRegistry: d_2
    ) {

        if (!this.isMethodEnabled(name)) return

        val holder = methodRegistry.a(name)
        val method = holder?.getBridgeMethod()
        // A null at either lookup step drops the call without any error, and callback is not
        // invoked here.
        method?.handle(params, callback, type)


    }

    // 默认允许
    private fun isMethodEnabled(methodName: String): Boolean {
        return true
    }

}
