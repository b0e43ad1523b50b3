// Stand-in for the Pangolin ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk): serves no ads.
// init answers its callback on the main thread: success for a config with an app id, fail otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static final class TTAdManager {
        /**
         * A fixed string here; the real manager returns the loaded SDK's version.
         */
        public String getSdkVersion() {
            return "0.0.0-standin";
        }

        /** No extra services (image loader and the like) are served. */
        public <T> T getExtra(Class<T> cls, Bundle data) {
            return null;
        }
    }

    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.getAppId())) {
                callback.fail(4000, "app id is empty");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
