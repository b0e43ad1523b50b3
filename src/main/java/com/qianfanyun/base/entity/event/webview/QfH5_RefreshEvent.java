package com.qianfanyun.base.entity.event.webview;

/**
 * A page asks the web view of the tag to load its page again.
 */
public class QfH5_RefreshEvent {
    /**
     * tag is set after construction, so it is null until set.
     */
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
