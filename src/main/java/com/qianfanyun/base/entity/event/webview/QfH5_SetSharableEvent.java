package com.qianfanyun.base.entity.event.webview;

/**
 * A page hides (1) or shows the share dialog's share items.
 */
public class QfH5_SetSharableEvent {
    private final String tag;
    /**
     * Only a hide of 1 hides the share items. The value is not checked here.
     */
    private final int hide;

    public QfH5_SetSharableEvent(String tag, int hide) {
        this.tag = tag;
        this.hide = hide;
    }

    public String getTag() {
        return tag;
    }

    public int getHide() {
        return hide;
    }
}
