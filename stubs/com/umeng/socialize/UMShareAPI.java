/*
 * Stand-in for the UMeng share SDK's sign-in service (WeChat, QQ, Weibo), which can't be had here.
 * No platform app is installed on this device and the service signs nobody in: a sign-in asked
 * anyway ends as cancelled by the user.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        // Answers before returning, unlike the real SDK.
        listener.onStart(media);
        listener.onCancel(media, 0);
    }

    public void release() {
    }
}
