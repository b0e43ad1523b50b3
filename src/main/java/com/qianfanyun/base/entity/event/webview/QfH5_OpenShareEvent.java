package com.qianfanyun.base.entity.event.webview;

/**
 * A page shares straight to a platform (1 WeChat, 2 moments, 3 QQ, 4 Qzone, 5 Weibo, 6 other apps).
 */
public class QfH5_OpenShareEvent {
    private final String tag;
    /**
     * platform is a plain int, and values outside 1 to 6 are not checked here.
     */
    private final int platform;

    public QfH5_OpenShareEvent(String tag, int platform) {
        this.tag = tag;
        this.platform = platform;
    }

    public String getTag() {
        return tag;
    }

    public int getPlatform() {
        return platform;
    }
}
