package lib.core.webview.x5;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/** Gives a request's answer instead of the network, or null to let it through. */
public interface X5InterceptCallback {
    /**
     * Returning null lets the X5 web view fetch the request itself.
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request);

    /**
     * The url-only form, for calls that carry no WebResourceRequest.
     */
    WebResourceResponse shouldInterceptRequest(WebView webView, String url);
}
