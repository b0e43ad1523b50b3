package lib.core.webview;

import android.view.View;

import java.util.Map;

/**
 * A page host's web view, the system one or the X5 one, in the one form the screens call.
 */
public interface WebViewApi {
    /**
     * The view a screen adds to its layout, whichever kind it is.
     */
    View getIView();

    android.webkit.WebView getWebView();

    com.tencent.smtt.sdk.WebView getX5WebView();

    /**
     * The builder carries callbacks for both kinds; each view takes the set of its own kind.
     */
    void setWebviewBuilderWithBuild(WebviewBuilder builder);

    String getUrl2();

    String getTitle2();

    int getScrollY2();

    boolean canGoBack();

    void goBack();

    void reload();

    void destroy();

    void loadUrl(String url, Map<String, String> headers);

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    String getUserAgentString();

    void setUserAgentString(String userAgent);

    void setAcceptThirdPartyCookies(boolean accept);

    android.webkit.WebView.HitTestResult getHitTestResult2();

    com.tencent.smtt.sdk.WebView.HitTestResult getHitTestResult2X5();
}
