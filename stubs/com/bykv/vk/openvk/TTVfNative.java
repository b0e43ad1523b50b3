// Stand-in for the other ad SDK flavour's ad loader callbacks (com.bykv.vk.openvk.TTVfNative).
package com.bykv.vk.openvk;

public interface TTVfNative {
    interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached(TTRdVideoObject ad);

        void onRdVideoCached();
    }
}
