/*
 * Answers host-info queries for the bridge runtime by looking up app and device services in the
 * OneKitApp registry on every call. When a service is not registered, each getter returns an empty
 * string or zero instead of null.
 */
package app.bridge.network

import bridge.runtime.model.SettingKey
import bridge.runtime.model.SettingValue
import com.bytedance.ies.xbridge.base.runtime.depend.IHostContextDepend
import com.volcengine.onekit.service.AppInfo
import app.platform.kit.OneKitApp
import app.platform.kit.service.DeviceIdProvider

class HostContextDependImpl : IHostContextDepend {
    override fun getAppName(): String {
        return OneKitApp.INSTANCE.get(AppInfo::class.java)?.appName ?: ""
    }

    override fun getVersionCode(): Long {
        return OneKitApp.INSTANCE.get(AppInfo::class.java)?.versionCode ?: 0
    }

    override fun getVersionName(): String {
        return OneKitApp.INSTANCE.get(AppInfo::class.java)?.versionName ?: ""
    }

    override fun getDeviceId(): String {
        return OneKitApp.INSTANCE.get(DeviceIdProvider::class.java)?.deviceId ?: ""
    }

    override fun getSettings(settingKeys: List<SettingKey>): List<SettingValue> {
        return listOf()
    }
}
