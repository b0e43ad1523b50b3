/*
 * Stand-in for the X5 web view SDK (com.tencent.smtt), which can't be had: the app's X5 page
 * host runs on android.webkit.WebView through these types.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    /** What a page's file input asks for. */
    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();
    }
}
