/*
 * Holds a page tag, a type number and the hideMenu flag, all final and set by the constructor;
 * this class neither checks nor maps the flag's values.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A page hides (1) or shows the title bar's menu.
 */
public class QfH5_HideMenuEvent {
    private final String tag;
    private final int type;
    private final int hideMenu;

    public QfH5_HideMenuEvent(String tag, int type, int hideMenu) {
        this.tag = tag;
        this.type = type;
        this.hideMenu = hideMenu;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getHideMenu() {
        return hideMenu;
    }
}
