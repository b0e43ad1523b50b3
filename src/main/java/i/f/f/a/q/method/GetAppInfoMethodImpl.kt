/*
 * Answers a bridge request for app info by copying the app name, version name, version code and
 * device id from the host's context dependency into a result model.
 */
package i.f.f.a.q.method

import app.bridge.dispatch.ParamModel
import app.bridge.handler.BridgeDependencies
import app.bridge.kit.core.host.model.AppInfoResultModel
import com.bytedance.ies.xbridge.XBridgePlatformType

class GetAppInfoMethodImpl : GetAppInfoMethod() {
    override fun execute(params: ParamModel, callback: AppInfoCallback, type: XBridgePlatformType) {
        // Without a registered context dependency, the call fails with code 0 and returns here.
        val host = BridgeDependencies.getInstance()?.contextDepend ?: return callback.onFailure(0, "no context depend")
        callback.onSuccess(AppInfoResultModel().apply {
            appName = host.appName
            appVersion = host.versionName
            versionCode = host.versionCode
            deviceId = host.deviceId
        })
    }
}
