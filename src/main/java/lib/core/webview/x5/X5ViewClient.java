package lib.core.webview.x5;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/** Decides whether the screen handles a link itself (true) or the web view loads it (false). */
public abstract class X5ViewClient {
    /**
     * False by default, so every link loads in the X5 web view.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    /**
     * Same default as the url form; override both to handle links on every path.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return false;
    }
}
