/*
 * Subclasses extend this and override only the callbacks they need; all four methods have empty
 * bodies, so onError ignores its code and message.
 */
package app.reader.ad.vfdislike;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;

/**
 * 只需要实现TTVfNative.RdVideoVfListener部分方法，处理相对不全，不包含错误码的处理。
 */
public class RdVideoListenerAdapter implements TTVfNative.RdVideoVfListener {
    public void onError(int code, String message) {
    }

    public void onRdVideoVrLoad(TTRdVideoObject ad) {

    }

    public void onRdVideoCached(TTRdVideoObject ad) {

    }

    public void onRdVideoCached() {

    }

}
