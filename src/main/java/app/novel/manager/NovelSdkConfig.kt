/*
 * Takes the host app's identity, ad slot ids and reader font settings as named parameters and
 * passes them on to the bd constructor.
 */
package app.novel.manager

import com.bytedance.novel.proguard.bd

/**
 * The super call reorders the arguments, putting appName and channel first, appId fifth and an
 * empty string sixth, so any edit must keep both lists in step.
 */
class NovelSdkConfig(
    appId: String,
    appName: String,
    appVersionName: String,
    appVersionCode: Int,
    channel: String,
    initInnerApplog: Boolean,
    initInnerOpenAdSdk: Boolean,
    siteId: String,
    preAdCodeId: String,
    midAdCodeId: String,
    endAdCodeId: String,
    excitingAdCodeId: String,
    interstitialCodeId: String,
    bannerAdCodeId: String,
    novelVersion: String,
    jsonFileName: String,
    normalFontSize: String,
    readerFontSize: Int
):bd( appName,channel, appVersionName, appVersionCode, appId, "", initInnerApplog, initInnerOpenAdSdk,siteId, preAdCodeId, midAdCodeId, endAdCodeId, excitingAdCodeId, interstitialCodeId, bannerAdCodeId, novelVersion, jsonFileName, normalFontSize, readerFontSize)
