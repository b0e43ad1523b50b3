/*
 * Each hook has a default that does nothing or refuses, so a screen overrides only what it needs.
 * Defaults that must answer a pending request answer it at once.
 */
package lib.core.webview.system;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;

/**
 * What a system web view's page tells its screen: progress, title, page end, alerts, prompts and full screen video.
 */
public abstract class SysChromeClient {
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onHideCustomView() {
    }

    public void onJsAlert(String url, String message, JsResult result) {
        // Confirming at once closes the alert without showing anything, and the page's script goes
        // on.
        result.confirm();
    }

    public void onPageFinished(String url) {
    }

    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // Camera and microphone requests are refused unless a subclass overrides this.
        permissionRequest.deny();
    }

    public void onProgressChanged(int newProgress) {
    }

    public void onReceivedSslError(SslErrorHandler handler, android.net.http.SslError sslError) {
        // Cancelling stops pages with certificate errors from loading.
        handler.cancel();
    }

    public void onReceivedTitle(String title) {
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
    }
}
