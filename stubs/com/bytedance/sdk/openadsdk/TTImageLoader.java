// Stand-in for the ad SDK's image loader (com.bytedance.sdk.openadsdk.TTImageLoader); the stand-in SDK serves none.
package com.bytedance.sdk.openadsdk;

import android.widget.ImageView;

public interface TTImageLoader {
    interface Request {
        void to(ImageView imageView);
    }

    Request from(String url);
}
