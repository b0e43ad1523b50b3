package com.qianfanyun.base.entity.event.webview;

/**
 * The result of an upload a page asked for: state and the uploaded files' urls (JSON).
 */
public class JsUploadEvent {
    private final String tag;
    private final String functionName;
    private final int state;
    /**
     * jsonUrls is one JSON string, not a list, so parse it before use. state is an int code as
     * given.
     */
    private final String jsonUrls;

    public JsUploadEvent(String tag, String functionName, int state, String jsonUrls) {
        this.tag = tag;
        this.functionName = functionName;
        this.state = state;
        this.jsonUrls = jsonUrls;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getState() {
        return state;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }
}
