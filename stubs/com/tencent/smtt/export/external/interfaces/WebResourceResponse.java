/*
 * Stand-in for the X5 web view SDK (com.tencent.smtt), which can't be had: the app's X5 page
 * host runs on android.webkit.WebView through these types.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/** An answer a page host gives for a request instead of the network. */
public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
