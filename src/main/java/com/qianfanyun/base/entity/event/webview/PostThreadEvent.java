package com.qianfanyun.base.entity.event.webview;

/**
 * A page opened the thread publish screen; its function gets the result.
 */
public class PostThreadEvent {
    private final String tag;
    private final String functionName;

    /**
     * tag names the opening page and functionName the function that gets the result. Both are
     * final.
     */
    public PostThreadEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
