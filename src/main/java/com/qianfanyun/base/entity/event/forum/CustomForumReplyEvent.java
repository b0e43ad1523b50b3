/*
 * Fixes all four values in the constructor and offers only getters, so a receiver of the event
 * cannot change what the page sent.
 */
package com.qianfanyun.base.entity.event.forum;

/**
 * A reply sent from a page's reply box: the page's callback and its params.
 */
public class CustomForumReplyEvent {
    private final String tag;
    private final String callbackParams;
    /**
     * anonymous is an int kept as given; this class neither reads nor checks its value.
     */
    private final int anonymous;
    private final String callbackName;

    public CustomForumReplyEvent(String tag, String callbackParams, int anonymous, String callbackName) {
        this.tag = tag;
        this.callbackParams = callbackParams;
        this.anonymous = anonymous;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackParams() {
        return callbackParams;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
