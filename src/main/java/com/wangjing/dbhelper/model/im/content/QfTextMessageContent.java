/*
 * Holds a text message's text; QfMessage stores that text itself as content, not this object's
 * JSON.
 */
package com.wangjing.dbhelper.model.im.content;

/** The content of a text message. */
public class QfTextMessageContent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Same field as getText.
     */
    public String getMessageText() {
        return text;
    }
}
