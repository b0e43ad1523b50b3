package com.qianfanyun.base.entity.event.webview;

/**
 * The thread publish screen a page opened was left.
 */
public class QfH5_JumpPostThread_CancelEvent {
    private final String functionName;

    /**
     * This carries only the function name, and no tag picks out the page.
     */
    public QfH5_JumpPostThread_CancelEvent(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
