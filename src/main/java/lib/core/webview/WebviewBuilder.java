/*
 * Collects web view configuration through chained setters that each return the builder. It is then
 * used in two ways: getters hand back the callbacks and the scroll listener, and applyTo pushes
 * the plain settings, tag and JS interfaces onto a view. applyTo does not touch any callback, so
 * those reach a view only through whoever reads the getters. The system and X5 callbacks sit in
 * separate fields, so one builder can carry both kinds.
 */
package lib.core.webview;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.core.webview.system.SysChromeClient;
import lib.core.webview.system.SysFileChooserCallback;
import lib.core.webview.system.SysInterceptCallback;
import lib.core.webview.system.SysViewClient;
import lib.core.webview.x5.X5ChromeClient;
import lib.core.webview.x5.X5FileChooserCallback;
import lib.core.webview.x5.X5InterceptCallback;
import lib.core.webview.x5.X5ViewClient;

/**
 * The settings, JS interfaces and callbacks a web view is built with (WebViewApi.setWebviewBuilderWithBuild):
 * the user agent gets the channel and the sign appended; the tag (the view's tag) names the page on the event bus.
 */
public class WebviewBuilder {
    /**
     * Applied process-wide by applyTo, because remote debugging is a static WebView switch.
     */
    boolean debug;
    String userAgent;
    String channel;
    String tag;
    /**
     * Passed straight to WebSettings.setCacheMode, so it takes that class's LOAD_* constants; left
     * unset it is 0.
     */
    int cacheMode;
    /**
     * Both default to false, and applyTo always writes them, so a builder that never sets them
     * gives a page without JavaScript or DOM storage.
     */
    boolean jsEnabled;
    boolean domStorageEnabled;
    String sign;
    /**
     * A LinkedHashMap keeps the order the interfaces were added in; adding a second object under
     * the same name replaces the first.
     */
    final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
    ScrollListener scrollListener;
    /**
     * Each Sys* field here serves the system web view, and its X5* counterpart the X5 one; each is
     * set and read on its own.
     */
    SysFileChooserCallback fileChooser;
    SysChromeClient chromeClient;
    SysViewClient webViewClient;
    SysInterceptCallback interceptRequest;
    X5FileChooserCallback x5FileChooser;
    X5ChromeClient x5ChromeClient;
    X5ViewClient x5WebViewClient;
    X5InterceptCallback x5InterceptRequest;

    /**
     * Setters only store values; nothing reaches a web view until applyTo runs, so changes made
     * after applyTo do not affect that view.
     */
    public WebviewBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public WebviewBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public WebviewBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public WebviewBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public WebviewBuilder setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public WebviewBuilder setJsEnabled(boolean jsEnabled) {
        this.jsEnabled = jsEnabled;
        return this;
    }

    public WebviewBuilder setDomStorageEnabled(boolean domStorageEnabled) {
        this.domStorageEnabled = domStorageEnabled;
        return this;
    }

    public WebviewBuilder setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public WebviewBuilder addJavascriptInterface(Object object, String name) {
        javascriptInterfaces.put(name, object);
        return this;
    }

    public WebviewBuilder setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    public WebviewBuilder setFileChooser(SysFileChooserCallback fileChooser) {
        this.fileChooser = fileChooser;
        return this;
    }

    public WebviewBuilder setChromeClient(SysChromeClient chromeClient) {
        this.chromeClient = chromeClient;
        return this;
    }

    public WebviewBuilder setWebViewClient(SysViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    public WebviewBuilder setInterceptRequest(SysInterceptCallback interceptRequest) {
        this.interceptRequest = interceptRequest;
        return this;
    }

    public WebviewBuilder setX5FileChooser(X5FileChooserCallback x5FileChooser) {
        this.x5FileChooser = x5FileChooser;
        return this;
    }

    public WebviewBuilder setX5ChromeClient(X5ChromeClient x5ChromeClient) {
        this.x5ChromeClient = x5ChromeClient;
        return this;
    }

    public WebviewBuilder setX5WebViewClient(X5ViewClient x5WebViewClient) {
        this.x5WebViewClient = x5WebViewClient;
        return this;
    }

    public WebviewBuilder setX5InterceptRequest(X5InterceptCallback x5InterceptRequest) {
        this.x5InterceptRequest = x5InterceptRequest;
        return this;
    }

    /** The tag the page's events carry. */
    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public SysFileChooserCallback getFileChooser() {
        return fileChooser;
    }

    public SysChromeClient getChromeClient() {
        return chromeClient;
    }

    public SysViewClient getWebViewClient() {
        return webViewClient;
    }

    public SysInterceptCallback getInterceptRequest() {
        return interceptRequest;
    }

    public X5FileChooserCallback getX5FileChooser() {
        return x5FileChooser;
    }

    public X5ChromeClient getX5ChromeClient() {
        return x5ChromeClient;
    }

    public X5ViewClient getX5WebViewClient() {
        return x5WebViewClient;
    }

    public X5InterceptCallback getX5InterceptRequest() {
        return x5InterceptRequest;
    }

    public String getTag() {
        return tag;
    }

    /** The user agent with the channel and the sign. */
    public String buildUserAgent() {
        // Plain concatenation: userAgent "UA", channel "c1" and sign "s" give "UA channel/c1
        // sign/s"; an unset field appears as the text null.
        return userAgent + " channel/" + channel + " sign/" + sign;
    }

    /** Applies the settings and JS interfaces to a web view (the system one or X5's, which is one too). */
    public void applyTo(android.webkit.WebView webView) {
        // This static call affects every web view in the process, so the last applyTo decides.
        android.webkit.WebView.setWebContentsDebuggingEnabled(debug);
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(jsEnabled);
        settings.setDomStorageEnabled(domStorageEnabled);
        settings.setCacheMode(cacheMode);
        // The user agent is built at this point, so setters called before applyTo all count.
        settings.setUserAgentString(buildUserAgent());
        // Replaces any tag the view already had.
        webView.setTag(tag);
        // Objects added this way appear to the page's JavaScript only after its next load, so
        // applyTo should run before loadUrl.
        for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
    }
}
