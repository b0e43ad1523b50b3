/*
 * Same pattern for the TTVfDislike callback: the three-argument onSelected discards enforce and
 * forwards to an empty two-argument hook, while cancel, refuse and show only log through cj.a.b.
 */
package app.reader.ad.vfdislike;

import com.bykv.vk.openvk.TTVfDislike;
import com.bytedance.novel.proguard.cj;

public class AbsVfDislikeCallback implements TTVfDislike.DislikeInteractionCallback {

    public void onSelected(int position, String value, boolean enforce) {
        onSelected(position, value);
    }

    public void onSelected(int position, String value) {

    }

    public void onCancel() {
        cj.a.b("AbsDislikeInteractionCallback", "onCancel");
    }

    public void onRefuse() {
        cj.a.b("AbsDislikeInteractionCallback", "onRefuse");
    }

    public void onShow() {
        cj.a.b("AbsDislikeInteractionCallback", "onShow");
    }
}
