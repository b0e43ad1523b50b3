/*
 * Carries the page tag, the chosen address's numeric id and the JS function name to answer, all
 * fixed at construction and exposed only through getters.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * The address chosen for a page.
 */
public class QfH5_AddressEvent {
    private final String tag;
    private final int id;
    private final String functionName;

    public QfH5_AddressEvent(String tag, int id, String functionName) {
        this.tag = tag;
        this.id = id;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }

    public String getFunctionName() {
        return functionName;
    }
}
