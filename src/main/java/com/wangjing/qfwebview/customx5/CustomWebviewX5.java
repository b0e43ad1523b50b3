/*
 * Adapts the X5 WebView to WebViewApi so a page host can drive it through the same interface as
 * the system view. setWebviewBuilderWithBuild applies the builder's settings, keeps its scroll
 * listener, and installs clients written against platform types, which wrap each platform object
 * (SSL handler, JS result, permission request, custom view callback, file chooser) into its X5
 * form before calling the builder's X5 callbacks. Calls on those wrappers go straight back to the
 * platform objects. When a callback is absent, each forwarder gives the answer that leaves the
 * event to the WebView. onScrollChanged reports scrolling to the stored listener.
 */
package com.wangjing.qfwebview.customx5;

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
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

import lib.core.webview.ScrollListener;
import lib.core.webview.WebViewApi;
import lib.core.webview.WebviewBuilder;
import lib.core.webview.x5.X5ChromeClient;
import lib.core.webview.x5.X5FileChooserCallback;
import lib.core.webview.x5.X5InterceptCallback;
import lib.core.webview.x5.X5ViewClient;

/**
 * The X5 web view of a page host: a WebViewApi that hands the builder's X5 callbacks to the web
 * view's clients, in the X5 forms.
 */
public class CustomWebviewX5 extends WebView implements WebViewApi {
    /**
     * Set in setWebviewBuilderWithBuild; it is null until then, so earlier scrolls go unreported.
     */
    private ScrollListener scrollListener;

    public CustomWebviewX5(Context context) {
        super(context);
    }

    @Override
    public View getIView() {
        return this;
    }

    @Override
    public android.webkit.WebView getWebView() {
        // Always null: this view is the X5 engine and getX5WebView returns it, so only one of the
        // two engine getters yields a view.
        return null;
    }

    @Override
    public WebView getX5WebView() {
        return this;
    }

    @Override
    public void setWebviewBuilderWithBuild(WebviewBuilder builder) {
        // The builder configures this view first; the clients set below replace any it installs.
        builder.applyTo(this);
        scrollListener = builder.getScrollListener();
        // Callbacks are captured once as finals, so the wrappers below keep these objects until
        // this method is called again.
        final X5ChromeClient chrome = builder.getX5ChromeClient();
        final X5ViewClient client = builder.getX5WebViewClient();
        final X5InterceptCallback intercept = builder.getX5InterceptRequest();
        final X5FileChooserCallback fileChooser = builder.getX5FileChooser();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // This view is passed instead of the callback's view argument because the X5
                // callbacks take the X5 type; with no client, false lets the WebView load the URL.
                return client != null && client.shouldOverrideUrlLoading(CustomWebviewX5.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                // The method reference builds the X5 request from the platform request's getUrl,
                // so only the URL is forwarded to the client.
                return client != null && client.shouldOverrideUrlLoading(CustomWebviewX5.this, request::getUrl);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (chrome != null) {
                    chrome.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, final android.net.http.SslError error) {
                // With no chrome callback the load is cancelled, matching the platform default.
                if (chrome == null) {
                    handler.cancel();
                    return;
                }
                // The X5 handler forwards proceed and cancel to the real platform handler, so the
                // callback's choice takes effect; the error reaches it only as its primary error
                // code, through the method reference.
                chrome.onReceivedSslError(new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, error::getPrimaryError);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
                // Only the request's URL is forwarded; a null response lets the WebView fetch the
                // resource itself.
                return intercept == null ? null : intercept.shouldInterceptRequest(CustomWebviewX5.this, request::getUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
                // The string form of the request is forwarded as is, with this view in place of
                // the argument.
                return intercept == null ? null : intercept.shouldInterceptRequest(CustomWebviewX5.this, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (chrome != null) {
                    chrome.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (chrome != null) {
                    chrome.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, final JsResult result) {
                // false lets the WebView show its own alert when there is no chrome callback.
                if (chrome == null) {
                    return false;
                }
                // The X5 result forwards confirm and cancel to the platform result; because true
                // is returned, the callback must call one of them or the page stays blocked.
                chrome.onJsAlert(url, message, new com.tencent.smtt.export.external.interfaces.JsResult() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (chrome != null) {
                    // callback::invoke turns the platform callback into its X5 form, so the
                    // callback's answer goes straight to the platform.
                    chrome.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
                }
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if (chrome == null) {
                    return;
                }
                // The X5 request forwards getResources, grant and deny to the platform request, so
                // whatever the callback decides applies to the real request.
                chrome.onPermissionRequest(new com.tencent.smtt.export.external.interfaces.PermissionRequest() {
                    @Override
                    public String[] getResources() {
                        return request.getResources();
                    }

                    @Override
                    public void grant(String[] resources) {
                        request.grant(resources);
                    }

                    @Override
                    public void deny() {
                        request.deny();
                    }
                });
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (chrome != null) {
                    // Hiding through the X5 callback runs the platform callback's
                    // onCustomViewHidden.
                    chrome.onShowCustomView(view, callback::onCustomViewHidden);
                }
            }

            @Override
            public void onHideCustomView() {
                if (chrome != null) {
                    chrome.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback, final FileChooserParams params) {
                // The chosen files go back through filePathCallback's onReceiveValue; of the
                // platform params, only the accept types are handed over, through the X5 params
                // wrapper.
                return fileChooser != null && fileChooser.onShowFileChooser(filePathCallback::onReceiveValue,
                        new com.tencent.smtt.sdk.WebChromeClient.FileChooserParams() {
                            @Override
                            public String[] getAcceptTypes() {
                                return params.getAcceptTypes();
                            }
                        });
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll handling happens before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public String getUrl2() {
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
        // The platform CookieManager is given this view for its third-party cookie policy.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    public HitTestResult getHitTestResult2() {
        return getHitTestResult();
    }

    @Override
    public HitTestResult getHitTestResult2X5() {
        // Same result as getHitTestResult2: both read this view's one hit test result.
        return getHitTestResult();
    }
}
