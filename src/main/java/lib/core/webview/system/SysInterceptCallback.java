package lib.core.webview.system;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** Gives a request's answer instead of the network, or null to let it through. */
public interface SysInterceptCallback {
    /**
     * Returning null lets the web view fetch the request itself.
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request);

    /**
     * The url-only form, for calls that carry no WebResourceRequest.
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, String url);
}
