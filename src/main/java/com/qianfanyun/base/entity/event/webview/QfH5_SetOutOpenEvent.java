package com.qianfanyun.base.entity.event.webview;

/**
 * A page hides (1) or shows the share dialog's open-in-browser item.
 */
public class QfH5_SetOutOpenEvent {
    private final String tag;
    /**
     * Only a hideOut of 1 hides the item, and 0 shows it. The value is not checked here.
     */
    private final int hideOut;

    public QfH5_SetOutOpenEvent(String tag, int hideOut) {
        this.tag = tag;
        this.hideOut = hideOut;
    }

    public String getTag() {
        return tag;
    }

    public int getHideOut() {
        return hideOut;
    }
}
