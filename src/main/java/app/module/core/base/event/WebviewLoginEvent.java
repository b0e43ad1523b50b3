/*
 * Carries the tag and callbackName of the page that opened the login screen. Both are set once in
 * the constructor and returned unchanged by the getters.
 */
package app.module.core.base.event;

/**
 * The login screen a page opened was closed.
 */
public class WebviewLoginEvent {
    private final String tag;
    private final String callbackName;

    public WebviewLoginEvent(String tag, String callbackName) {
        this.tag = tag;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
