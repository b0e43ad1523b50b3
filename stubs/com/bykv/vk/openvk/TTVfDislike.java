// Stand-in for the other ad SDK flavour's dislike callbacks (com.bykv.vk.openvk.TTVfDislike).
package com.bykv.vk.openvk;

public interface TTVfDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onRefuse();

        void onShow();
    }
}
