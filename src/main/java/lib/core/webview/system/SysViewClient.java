package lib.core.webview.system;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Decides whether the screen handles a link itself (true) or the web view loads it (false). */
public abstract class SysViewClient {
    /**
     * False by default, so every link loads in the web view.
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
