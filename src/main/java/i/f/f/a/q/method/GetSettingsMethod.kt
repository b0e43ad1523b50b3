/*
 * Defines the protected x.getSettings bridge method. handle parses the raw parameters into a
 * SettingsParamModel and hands it to the subclass's execute. It adapts the callback so a
 * SettingsResultModel is converted to a map before success is reported. Failures from execute pass
 * through with their code and message.
 */
package i.f.f.a.q.method

import app.bridge.ParamMap
import app.bridge.core.BridgeMethodBase
import app.bridge.kit.core.host.model.SettingsParamModel
import app.bridge.kit.core.host.model.SettingsResultModel
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType

/**
 *
 * 获取 Settings
 */

abstract class GetSettingsMethod : BridgeMethodBase() {

  override val access: XBridgeMethod.Access = XBridgeMethod.Access.PROTECT

  override val name: String = "x.getSettings"

  override fun handle(params: ParamMap, callback: XBridgeMethod.a_2, type: XBridgePlatformType) {
    val paramModel = SettingsParamModel.parse(params)
    // Unparseable parameters fail at once with code -3, and execute is never called.
    if (paramModel == null) {
      onFailure(callback, -3)
      return
    }
    execute(
      paramModel, object : SettingsCallback {
      override fun onSuccess(
        result: SettingsResultModel, msg: String
      ) {
        val map = SettingsResultModel.toMap(result)
        // A null map from toMap turns a reported success into a failure with code -5.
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
    params: SettingsParamModel, callback: SettingsCallback, type: XBridgePlatformType
  )

  override fun provideParamModel(): Class<SettingsParamModel>? = SettingsParamModel::class.java

  override fun provideResultModel(): Class<SettingsResultModel>? = SettingsResultModel::class.java

  interface SettingsCallback {

    fun onSuccess(result: SettingsResultModel, msg: String = "")

    fun onFailure(code: Int, msg: String = "")
  }
}
