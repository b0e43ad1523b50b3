// Stand-in for the novel SDK's app info (com.bytedance.novel.proguard.bd): the host app's ids, versions and
// ad slot ids, given in this order; getInfo() gives them as JSON.
package com.bytedance.novel.proguard;

import org.json.JSONException;
import org.json.JSONObject;

public class bd {
    private final String appName;
    private final String channel;
    private final String versionName;
    private final int versionCode;
    private final String appId;
    private final String novelVersion;

    public bd(String appName, String channel, String versionName, int versionCode, String appId, String host,
              boolean initInnerApplog, boolean initInnerOpenAdSdk, String siteId, String preAdCodeId,
              String midAdCodeId, String endAdCodeId, String excitingAdCodeId, String interstitialCodeId,
              String bannerAdCodeId, String novelVersion, String jsonFileName, String normalFontSize,
              int readerFontSize) {
        this.appName = appName;
        this.channel = channel;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.appId = appId;
        this.novelVersion = novelVersion;
    }

    public JSONObject getInfo() throws JSONException {
        return new JSONObject().put("app_name", appName).put("channel", channel).put("version_name", versionName)
                .put("version_code", versionCode).put("app_id", appId).put("novel_version", novelVersion);
    }
}
