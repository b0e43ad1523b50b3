/*
 * Carries what a reply box needs from a page: the requestUrl to post to, params and
 * additionalParams as strings, the jsCallbackName to answer, and the page's tag. All five fields
 * are final, set in the constructor and returned as given.
 */
package app.module.core.base.event.reply;

/**
 * A page opens the reply box that posts to its url.
 */
public class ReplyEvent {
    private final String tag;
    private final String additionalParams;
    private final String requestUrl;
    private final String jsCallbackName;
    private final String params;

    /**
     * Takes five strings by position, so arguments swapped by mistake still compile.
     */
    public ReplyEvent(String tag, String additionalParams, String requestUrl, String jsCallbackName, String params) {
        this.tag = tag;
        this.additionalParams = additionalParams;
        this.requestUrl = requestUrl;
        this.jsCallbackName = jsCallbackName;
        this.params = params;
    }

    public String getTag() {
        return tag;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public String getParams() {
        return params;
    }
}
