/*
 * Carries the page tag, the word to copy and the JS callback name to answer, each set once by the
 * constructor; the word is passed on as given, even when null or empty.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * The word a page's share copies.
 */
public class QfH5_SetShareWordEvent {
    private final String tag;
    private final String word;
    private final String jsCallbackName;

    public QfH5_SetShareWordEvent(String tag, String word, String jsCallbackName) {
        this.tag = tag;
        this.word = word;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getWord() {
        return word;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
