package com.qianfanyun.base.entity.event.webview;

/**
 * A page hides (show 1) or shows the refresh button.
 */
public class QfH5_ShowEvent {
    private final String tag;
    private final int show;

    /**
     * Note the inversion: a show of 1 hides the button, and other values show it.
     */
    public QfH5_ShowEvent(String tag, int show) {
        this.tag = tag;
        this.show = show;
    }

    public String getTag() {
        return tag;
    }

    public int getShow() {
        return show;
    }
}
