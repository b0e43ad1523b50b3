/*
 * Pairs a page tag with the list of button data, both final; the list is kept by reference, so the
 * getter returns the very list the constructor got.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A page sets the buttons of the bottom reply component.
 */
public class QFH5_Bottom_ReplyEvent {
    private final String tag;
    private final java.util.List<com.qianfanyun.base.entity.EveryButtonData> buttons;

    public QFH5_Bottom_ReplyEvent(String tag, java.util.List<com.qianfanyun.base.entity.EveryButtonData> buttons) {
        this.tag = tag;
        this.buttons = buttons;
    }

    public String getTag() {
        return tag;
    }

    public java.util.List<com.qianfanyun.base.entity.EveryButtonData> getButtons() {
        return buttons;
    }
}
