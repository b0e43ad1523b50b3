/*
 * Holds a scan's result content with the tag and callbackName of the page that asked for the scan.
 * The three final fields are set once and read back unchanged.
 */
package app.module.core.base.event;

/**
 * The result of a scan a page asked for.
 */
public class CaptureEvent {
    private final String tag;
    private final String content;
    private final String callbackName;

    public CaptureEvent(String tag, String content, String callbackName) {
        this.tag = tag;
        this.content = content;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
