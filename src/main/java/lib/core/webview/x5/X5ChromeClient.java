/*
 * Gives a screen default answers to an X5 web view's page events, each one overridable: most do
 * nothing, while alerts, permission requests and certificate errors get an answer at once.
 */
package lib.core.webview.x5;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

/**
 * What an X5 web view's page tells its screen: progress, title, page end, alerts, prompts and full screen video.
 */
public abstract class X5ChromeClient {
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public void onHideCustomView() {
    }

    public void onJsAlert(String url, String message, JsResult result) {
        // Confirming releases the page's script, which waits on the alert until its result is
        // answered.
        result.confirm();
    }

    public void onPageFinished(String url) {
    }

    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // Grants nothing unless a subclass overrides this.
        permissionRequest.deny();
    }

    public void onProgressChanged(int newProgress) {
    }

    public void onReceivedSslError(SslErrorHandler handler, SslError sslError) {
        // Cancelling the handler stops loading a page whose certificate failed.
        handler.cancel();
    }

    public void onReceivedTitle(String title) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
    }
}
