package com.qianfanyun.base.entity.event.webview;

/**
 * A web view a page opened was closed; the opening page's function is told.
 */
public class QfH5_jumpNewWebviewEvent {
    private final String fromTag;
    private final String functionName;

    /**
     * fromTag names the page that opened the web view, not the one that closed.
     */
    public QfH5_jumpNewWebviewEvent(String fromTag, String functionName) {
        this.fromTag = fromTag;
        this.functionName = functionName;
    }

    public String getFromTag() {
        return fromTag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
