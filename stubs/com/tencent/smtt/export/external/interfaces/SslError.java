/*
 * Stand-in for the X5 web view SDK (com.tencent.smtt), which can't be had: the app's X5 page
 * host runs on android.webkit.WebView through these types.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();
}
