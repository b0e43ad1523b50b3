/*
 * Stand-in for the app's ad service (the ad network's feed ads, which can't be had here): it serves
 * no ads, so every slot asked for is answered as failed, on the main thread, and the app's no-ad
 * path runs.
 */
package lib.base.core.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Context context, String adId, ViewGroup container, AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::loadFail);
    }

    public void destroy() {
    }
}
