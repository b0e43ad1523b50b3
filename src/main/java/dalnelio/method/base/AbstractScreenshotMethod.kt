/*
 * Adapts the x.screenshot bridge call to a subclass hook. handle parses the raw params into
 * ScreenshotParams, passes them to handleRequest together with a callback, and turns that
 * callback's outcome into the bridge response. A subclass implements only handleRequest and
 * reports through ScreenshotCallback. Params that cannot be parsed never reach the subclass, and
 * success results are converted to response data before they are sent.
 */
package dalnelio.method.base

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import app.bridge.core.runtime.impl.module.model.ScreenshotParams
import app.bridge.core.runtime.impl.module.model.ScreenshotResult
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

/**
 * 截屏基类，固定实现x.*规范
 */
abstract class AbstractScreenshotMethod : BridgeMethodBase() {
    override val name: String = "x.screenshot"

    override val access: XBridgeMethod.Access = XBridgeMethod.Access.PRIVATE

    override fun handle(params: ParamMap,
                        callback: XBridgeMethod.a_2,
                        type: XBridgePlatformType) {
        val req = ScreenshotParams.parse(params)
        if (req == null) {
            // Params that fail to parse end the call here with code -3 and no message.
            onFailure(callback, -3)
            return
        }
        handleRequest(
            req,
            object : ScreenshotCallback {
                override fun onSuccess(result: ScreenshotResult, msg: String) {
                    val data = ScreenshotResult.Converter.convert(result)
                    if (data == null) {
                        // The three-argument calls here resolve to the base class's reporting
                        // methods, not this object's own overrides. A result the converter cannot
                        // turn into data is reported as code -5.
                        onFailure(callback,
                            -5)
                        return
                    }
                    onSuccess(callback, data, msg)
                }

                override fun onFailure(code: Int, msg: String) {
                    onFailure(callback, code, msg)
                }
            },
            type
        )
    }

    override fun provideParamModel(): Class<ScreenshotParams>? {
        return ScreenshotParams::class.java
    }

    override fun provideResultModel(): Class<ScreenshotResult>? {
        return ScreenshotResult::class.java
    }

    interface ScreenshotCallback {
        fun onSuccess(result: ScreenshotResult, msg: String = "")

        fun onFailure(code: Int, msg: String = "")
    }

    abstract fun handleRequest(params: ScreenshotParams,
                               callback: ScreenshotCallback,
                               type: XBridgePlatformType)
}
