/*
 * Loads a URL into an ImageView. It uses the app-supplied loader from ImageLoaderHolder when one
 * is set, and otherwise a TTImageLoader fetched from one of two ad SDKs, chosen by ec.a().
 */
package app.reader.image;

import android.os.Bundle;
import android.widget.ImageView;

import com.bykv.vk.openvk.TTImageLoader;
import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.novel.proguard.cj;
import com.bytedance.novel.proguard.ec;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 优先使用开发者传递的ImageLoader，若为空，则使用OpenSDK中提供的ImageLoader
 */

public class ImageManager {

    public static void loadImage2(String url, ImageView imageView) {
        try {
            if (ImageLoaderHolder.INSTANCE.getImageLoader() != null) {
                //使用开发者的
                cj.a.a("ImageManager", "use developer ImageLoader");
                ImageLoaderHolder.INSTANCE.getImageLoader().loadImage(url, imageView);
            } else {
                //使用广告sdk的
                cj.a.a("ImageManager", "use open_ad_sdk ImageLoader");
                Bundle data = new Bundle();
                if (ec.a()) {
                    // The loader comes from TTVfSdk's manager through getExtra, passing an empty
                    // Bundle.
                    com.bykv.vk.openvk.TTImageLoader imageLoader = (TTImageLoader) TTVfSdk.getVfManager().getExtra(com.bykv.vk.openvk.TTImageLoader.class, data);
                    if (imageLoader != null) {
                        cj.a.a("ImageManager", "oppo imageLoader != null");
                        imageLoader.from(url).to(imageView);
                    }
                } else {
                    // Used when ec.a() is false; the same lookup is made against TTAdSdk's
                    // manager.
                    com.bytedance.sdk.openadsdk.TTImageLoader imageLoader = TTAdSdk.getAdManager().getExtra(com.bytedance.sdk.openadsdk.TTImageLoader.class, data);
                    // If the SDK returns no loader, the image is not loaded, and there is no
                    // callback or placeholder.
                    if (imageLoader != null) {
                        cj.a.a("ImageManager", "imageLoader != null");
                        imageLoader.from(url).to(imageView);
                    }
                }
            }
        } catch (Exception e) {
            // Any Exception from the lookup or the load is printed and swallowed, so callers never
            // see a failure.
            e.printStackTrace();
        }
    }

}
