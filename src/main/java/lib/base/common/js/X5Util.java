package lib.base.common.js;

import lib.core.webview.WebViewApi;

public class X5Util {

    /** Whether the page host runs on the X5 web view. */
    public static boolean isX5(WebViewApi webview) {
        // A host that has an X5 view counts as X5.
        return webview != null && webview.getX5WebView() != null;
    }
}
