/*
 * Carries the asking page's tag and the package name of the app to open, both final; this class
 * does not check that the package exists.
 */
package com.qianfanyun.base.entity.event.webview.oldwebview;

/**
 * A page asks to open another app.
 */
public class Webview_StartOtherAppEvent {
    private final String tag;
    private final String packageName;

    public Webview_StartOtherAppEvent(String tag, String packageName) {
        this.tag = tag;
        this.packageName = packageName;
    }

    public String getTag() {
        return tag;
    }

    public String getPackageName() {
        return packageName;
    }
}
