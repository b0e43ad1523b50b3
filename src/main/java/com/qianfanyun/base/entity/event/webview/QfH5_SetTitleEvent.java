/*
 * Pairs a page tag with the title to show; both are final and set once, so the receiver gets
 * exactly what was posted.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A page sets its screen's title.
 */
public class QfH5_SetTitleEvent {
    private final String tag;
    private final String title;

    public QfH5_SetTitleEvent(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
