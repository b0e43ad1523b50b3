// Stand-in for the ad SDK's other flavour's image loader (com.bykv.vk.openvk.TTImageLoader); the stand-in SDK serves none.
package com.bykv.vk.openvk;

import android.widget.ImageView;

public interface TTImageLoader {
    interface Request {
        void to(ImageView imageView);
    }

    Request from(String url);
}
