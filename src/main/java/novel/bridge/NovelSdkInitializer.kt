/*
 * Holds the start-up steps for analytics, the ad SDK and the Pangolin novel SDK. initAdSdk hands
 * TTAdSdk an AdInitCallback, and that callback's success path calls initFromCallback. Pangolin is
 * therefore configured only after the ad SDK initializes successfully. initNovel sets up
 * analytics, and preloadNovel starts it.
 */
package novel.bridge

import android.app.Application

import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.PangolinDocker
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

import ads.Analytics
import ads.AnalyticsConfig
import app.novel.manager.NovelInitConfig

/**
 * 小说SDK初始化桥接器 - 提供SDK初始化功能
 */
object NovelSdkInitializer {

    fun initFromCallback(app: Application, appName: String, versionName: String, versionCode: Int, jsonName: String) {
        initPangolin(app, appName, versionName, versionCode, jsonName)
    }

    private fun initPangolin(
        application: Application, appName: String, versionName: String, versionCode: Int, jsonName: String
    ) {
        // The builder receives versionName as the device id and jsonName as the secret key. Debug
        // and logging are fixed off, whatever debug flags were passed to initSdk.
        val novelSDKBuilder = NovelInitConfig.Builder().setChannel(appName)
            .setDeviceId(versionName).setVersionCode(versionCode).setAppKey("app_channel")
            .setDebug(false)
            .setLogEnabled(false)
            .setSecretKey(jsonName)
            .setSdkMode("n")
            .setLogLevel(1)
        NovelSDK.b.a(PangolinDocker(novelSDKBuilder.build()), application)
    }

    fun preloadNovel() {
        Analytics.start()
    }

    fun initNovel(application: Application, appId: String, debug: Boolean) {
        val analyticsConfig = AnalyticsConfig(appId, "your_channel")
        analyticsConfig.setMode(0)
        Analytics.setEnabled(true)
        analyticsConfig.setLogEnabled(debug)
        // Mode and logging are set on analyticsConfig before Analytics.init receives it, and
        // setEnabled runs ahead of init.
        Analytics.init(application, analyticsConfig)
    }

    /**
     * 初始化穿山甲广告SDK
     */
    fun initAdSdk(
        application: Application,
        sideId: String,
        appName: String,
        debug: Boolean,
        jsonName: String,
        versionName: String,
        versionCode: Int
    ) {
        TTAdSdk.init(
            application, TTAdConfig.Builder().appId(sideId)
                .useTextureView(true).appName(appName).titleBarTheme(1) //标题栏颜色
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(debug)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(true) //是否支持多进程，true支持
                .needClearTaskReset().build(),
            AdInitCallback(application, appName, versionName, versionCode, jsonName)
        )
    }
}
