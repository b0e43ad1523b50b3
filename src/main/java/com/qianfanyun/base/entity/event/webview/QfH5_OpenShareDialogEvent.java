package com.qianfanyun.base.entity.event.webview;

/**
 * A page opens the share dialog.
 */
public class QfH5_OpenShareDialogEvent {
    private final String tag;

    /**
     * The tag alone names the page, and nothing else is carried.
     */
    public QfH5_OpenShareDialogEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
