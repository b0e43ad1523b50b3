package com.qianfanyun.base.entity.event.webview;

/**
 * A page asks to close its screen.
 */
public class QFH5CloseEvent {
    private final String tag;

    /**
     * tag names the page whose screen should close, and it cannot change.
     */
    public QFH5CloseEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
