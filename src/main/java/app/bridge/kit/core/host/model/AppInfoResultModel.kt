/*
 * Carries x.getAppInfo's answer; toMap copies its four fields under the same names, with empty
 * strings and zero for fields never set.
 */
package app.bridge.kit.core.host.model

/**
 * x.getAppInfo result: the app's name, version and the device's id.
 */
class AppInfoResultModel {
    var appName: String = ""
    var appVersion: String = ""
    var versionCode: Long = 0
    var deviceId: String = ""

    companion object {
        @JvmStatic
        fun toMap(result: AppInfoResultModel): Map<String, Any>? = mapOf(
            "appName" to result.appName,
            "appVersion" to result.appVersion,
            "versionCode" to result.versionCode,
            "deviceId" to result.deviceId
        )
    }
}
