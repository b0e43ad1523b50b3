/*
 * Holds the share item list by reference: the constructor stores it and the getter returns that
 * same list, so edits to it show to every holder.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A page's own items for the share dialog.
 */
public class CusShareEvent {
    private final java.util.List<com.qianfanyun.base.entity.CusShareEntity> list;

    public CusShareEvent(java.util.List<com.qianfanyun.base.entity.CusShareEntity> list) {
        this.list = list;
    }

    public java.util.List<com.qianfanyun.base.entity.CusShareEntity> getList() {
        return list;
    }
}
