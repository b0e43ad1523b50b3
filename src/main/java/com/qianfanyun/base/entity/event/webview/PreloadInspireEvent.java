/*
 * Has the same three fields as the play request (tag, type and JS callback name), all final and
 * set once by the constructor, then read only through getters.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A page asks to load a reward video ahead.
 */
public class PreloadInspireEvent {
    private final String tag;
    private final int type;
    private final String jsCallbackName;

    public PreloadInspireEvent(String tag, int type, String jsCallbackName) {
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
