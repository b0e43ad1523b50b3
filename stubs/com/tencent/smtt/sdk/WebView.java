/*
 * Stand-in for the X5 web view SDK (com.tencent.smtt), which can't be had: the app's X5 page
 * host runs on android.webkit.WebView through these types.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;

/** The X5 web view: android.webkit.WebView with the X5 forms of its callbacks. */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    /** The X5 kernel's extension; none here, the system kernel renders. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback == null ? null : callback::onReceiveValue);
    }

    public void setDownloadListener(final DownloadListener listener) {
        super.setDownloadListener(listener == null ? null : listener::onDownloadStart);
    }

    public interface IX5WebViewExtension {
        Object invokeMiscMethod(String method, Bundle data);
    }
}
