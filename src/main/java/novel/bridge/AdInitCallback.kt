/*
 * Bridges ad SDK start-up to novel setup: on success it forwards the stored app details to
 * NovelSdkInitializer.initFromCallback, and on failure it only logs the code and message.
 */
package novel.bridge

import android.app.Application

import com.bytedance.sdk.openadsdk.TTAdSdk

import common.tools.util.Logger

class AdInitCallback(
    val application: Application,
    val appName: String,
    val versionName: String,
    val versionCode: Int,
    val jsonName: String
) : TTAdSdk.InitCallback {
    override fun success() {
        NovelSdkInitializer.initFromCallback(application, appName, versionName, versionCode, jsonName)
    }

    override fun fail(code: Int, msg: String) {
        Logger.log("===", "fail--$code--$msg")
    }
}
