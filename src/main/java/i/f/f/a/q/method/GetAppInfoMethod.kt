/*
 * Defines the protected x.getAppInfo bridge method. handle wraps the raw parameters in a
 * ParamModel and delegates to the subclass's execute with a callback adapter. The adapter converts
 * a successful AppInfoResultModel to a map before reporting it, and it forwards failures with
 * their code and message unchanged.
 */
package i.f.f.a.q.method

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import app.bridge.kit.core.host.model.AppInfoResultModel
import app.bridge.dispatch.ParamModel
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

/**
 *
 * 获取App信息
 */

abstract class GetAppInfoMethod : BridgeMethodBase() {

  override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

  override val name: String = "x.getAppInfo"

  override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
    val paramModel = ParamModel.create(params)
    execute(
      paramModel, object : AppInfoCallback {
      override fun onSuccess(result: AppInfoResultModel, msg: String) {
        val map = AppInfoResultModel.toMap(result)
        // If toMap yields null, a success reported by execute becomes a failure with code -5.
        if (map == null) {
          onFailure(callback, -5)
          return
        }
        onSuccess(callback, map, msg)
      }

      override fun onFailure(code: Int, msg: String) {
        onFailure(callback, code, msg)
      }
    }, type
    )
  }

  abstract fun execute(
    params: ParamModel, callback: AppInfoCallback, type: XBridgePlatformType
  )

  override fun provideParamModel(): Class<ParamModel>? = ParamModel::class.java

  override fun provideResultModel(): Class<AppInfoResultModel>? = AppInfoResultModel::class.java

  interface AppInfoCallback {

    /**
     * msg defaults to empty, so implementations may report only the result.
     */
    fun onSuccess(result: AppInfoResultModel, msg: String = "")

    fun onFailure(code: Int, msg: String = "")
  }
}
