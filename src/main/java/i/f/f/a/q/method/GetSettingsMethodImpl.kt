/*
 * Answers a bridge request for settings by asking the host for the requested ones and returning
 * them as a key-to-value map.
 */
package i.f.f.a.q.method

import app.bridge.handler.BridgeDependencies
import app.bridge.kit.core.host.model.SettingsParamModel
import app.bridge.kit.core.host.model.SettingsResultModel
import com.bytedance.ies.xbridge.XBridgePlatformType

class GetSettingsMethodImpl : GetSettingsMethod() {
    override fun execute(params: SettingsParamModel, callback: SettingsCallback, type: XBridgePlatformType) {
        val host = BridgeDependencies.getInstance()?.contextDepend ?: return callback.onFailure(0, "no context depend")
        // associate keeps the last value when two entries share a key.
        callback.onSuccess(SettingsResultModel(host.getSettings(params.settings).associate { it.key to it.value }))
    }
}
