/*
 * Pairs a page tag with the reply configuration object that the component opens with; both are set
 * once by the constructor and read back unchanged.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A page opens the reply component.
 */
public class QFH5_Reply_ComponentEvent {
    private final String tag;
    private final com.qianfanyun.base.wedgit.custom.ReplyConfig replyConfig;

    public QFH5_Reply_ComponentEvent(String tag, com.qianfanyun.base.wedgit.custom.ReplyConfig replyConfig) {
        this.tag = tag;
        this.replyConfig = replyConfig;
    }

    public String getTag() {
        return tag;
    }

    public com.qianfanyun.base.wedgit.custom.ReplyConfig getReplyConfig() {
        return replyConfig;
    }
}
