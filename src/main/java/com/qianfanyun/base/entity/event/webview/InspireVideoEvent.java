/*
 * Carries the asking page's tag, a type number and the JS callback name, all fixed at
 * construction; a receiver reads them through getters and cannot change them.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A page asks to play a reward video.
 */
public class InspireVideoEvent {
    private final String tag;
    private final int type;
    private final String jsCallbackName;

    public InspireVideoEvent(String tag, int type, String jsCallbackName) {
        this.tag = tag;
        this.type = type;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
