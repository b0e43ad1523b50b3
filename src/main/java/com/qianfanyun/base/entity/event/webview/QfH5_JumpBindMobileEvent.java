package com.qianfanyun.base.entity.event.webview;

/**
 * Posted when a phone binding that a web page started has ended: whether it succeeded, and the
 * page (tag) and its JS function to answer.
 */
public class QfH5_JumpBindMobileEvent {
    private final String tag;
    /**
     * bindSuccess starts false, so an event posted without setting it reports a failed binding.
     */
    private boolean bindSuccess;
    private String functionName;

    /**
     * Only the tag is fixed. The result and function name are set after construction.
     */
    public QfH5_JumpBindMobileEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public boolean isBindSuccess() {
        return bindSuccess;
    }

    public void setBindSuccess(boolean bindSuccess) {
        this.bindSuccess = bindSuccess;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
