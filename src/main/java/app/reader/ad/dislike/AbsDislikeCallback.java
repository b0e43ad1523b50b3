/*
 * Base TTAdDislike callback that logs cancel, refuse and show through cj.a.b. It routes a
 * selection to an overridable two-argument onSelected that does nothing by default.
 */
package app.reader.ad.dislike;

import com.bytedance.novel.proguard.cj;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public class AbsDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public void onRefuse() {
        cj.a.b("AbsDislikeInteractionCallback", "onRefuse");
    }

    @Override
    public void onCancel() {
        cj.a.b("AbsDislikeInteractionCallback", "onCancel");
    }

    @Override
    public void onShow() {
        cj.a.b("AbsDislikeInteractionCallback", "onShow");
    }

    @Override
    public void onSelected(int selectPos, String optionValue, boolean enforce) {
        // Drops the enforce flag, so subclasses override the two-argument form.
        onSelected(selectPos, optionValue);
    }

    public void onSelected(int selectPos, String optionValue) {

    }
}
