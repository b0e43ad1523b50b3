/*
 * Adapts the platform WebView to WebViewApi so a page host can drive it through one interface.
 * setWebviewBuilderWithBuild applies the builder's settings, keeps its scroll listener, and
 * installs a view client and a chrome client that forward each event to the builder's Sys
 * callbacks. When a callback is absent, each forwarder gives the answer that leaves the event to
 * the WebView itself. onScrollChanged then reports scrolling to the stored listener, and the
 * methods ending in 2 expose platform getters under the interface's names.
 */
package com.wangjing.qfwebview.custom;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lib.core.webview.WebViewApi;
import lib.core.webview.WebviewBuilder;
import lib.core.webview.system.SysChromeClient;
import lib.core.webview.system.SysFileChooserCallback;
import lib.core.webview.system.SysInterceptCallback;
import lib.core.webview.system.SysViewClient;
import lib.core.webview.ScrollListener;

/**
 * The system web view of a page host: a WebViewApi that hands the builder's callbacks to the
 * web view's clients.
 */
public class CustomWebview extends WebView implements WebViewApi {
    /**
     * Set in setWebviewBuilderWithBuild; it is null until then, so scrolls before that call go
     * unreported.
     */
    private ScrollListener scrollListener;

    public CustomWebview(Context context) {
        super(context);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    /**
     * Always null: this is the system engine, and getWebView returns this view instead.
     */
    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return null;
    }

    @Override
    public void setWebviewBuilderWithBuild(WebviewBuilder builder) {
        // The builder configures this view first; any WebViewClient or WebChromeClient it installs
        // is replaced by the ones set below.
        builder.applyTo(this);
        scrollListener = builder.getScrollListener();
        // Each callback is read once into a final local, so the clients keep using these objects
        // even if the builder's getters later return others; calling this method again rewires
        // them.
        final SysChromeClient chrome = builder.getChromeClient();
        final SysViewClient client = builder.getWebViewClient();
        final SysInterceptCallback intercept = builder.getInterceptRequest();
        final SysFileChooserCallback fileChooser = builder.getFileChooser();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false when there is no view client, which lets the WebView load the URL itself.
                return client != null && client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client != null && client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The builder's chrome callback, not its view client, receives the page-finished
                // event.
                if (chrome != null) {
                    chrome.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
                if (chrome != null) {
                    chrome.onReceivedSslError(handler, error);
                } else {
                    // With no chrome callback the SSL error cancels the load, as the platform does
                    // by default.
                    handler.cancel();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // A null response lets the WebView fetch the resource itself over the network.
                return intercept == null ? null : intercept.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return intercept == null ? null : intercept.shouldInterceptRequest(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (chrome != null) {
                    chrome.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chrome != null) {
                    chrome.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false lets the WebView show its own alert; returning true after
                // handing off means the chrome callback must confirm or cancel result, or the page
                // stays blocked.
                if (chrome == null) {
                    return false;
                }
                chrome.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (chrome != null) {
                    chrome.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (chrome != null) {
                    chrome.onPermissionRequest(request);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (chrome != null) {
                    chrome.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (chrome != null) {
                    chrome.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // false tells the WebView no chooser was shown; true means the callback must later
                // deliver a value to filePathCallback.
                return fileChooser != null && fileChooser.onShowFileChooser(filePathCallback, params);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the platform's scroll handling happens before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public String getUrl2() {
        // These methods ending in 2 give the platform getters the names the interface shares with
        // the X5 view.
        return getUrl();
    }

    @Override
    public String getTitle2() {
        return getTitle();
    }

    @Override
    public int getScrollY2() {
        return getScrollY();
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public void setUserAgentString(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // The third-party cookie policy is set for this view through the process-wide
        // CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    public HitTestResult getHitTestResult2() {
        return getHitTestResult();
    }

    /**
     * Same result as getHitTestResult2, since there is no X5 engine here.
     */
    @Override
    public HitTestResult getHitTestResult2X5() {
        return getHitTestResult();
    }
}
