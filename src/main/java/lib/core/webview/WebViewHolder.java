package lib.core.webview;

/**
 * Holds the web view a screen made, system or X5.
 */
public class WebViewHolder {
    /**
     * Fixed at construction; the holder never swaps the web view.
     */
    private final WebViewApi webview;

    public WebViewHolder(WebViewApi webview) {
        this.webview = webview;
    }

    public WebViewApi getWebview() {
        return webview;
    }
}
