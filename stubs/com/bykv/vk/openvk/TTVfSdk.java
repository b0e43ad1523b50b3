// Stand-in for the ad SDK's other flavour (com.bykv.vk.openvk.TTVfSdk): serves no ads and no extras.
package com.bykv.vk.openvk;

import android.os.Bundle;

public final class TTVfSdk {

    public static final class TTVfManager {
        public String getSdkVersion() {
            return "0.0.0-standin";
        }

        public Object getExtra(Class<?> cls, Bundle data) {
            return null;
        }
    }

    private static final TTVfManager manager = new TTVfManager();

    public static TTVfManager getVfManager() {
        return manager;
    }
}
