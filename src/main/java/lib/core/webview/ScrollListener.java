/*
 * Handed to a web view through WebviewBuilder.setScrollListener to hear of its scroll changes.
 */
package lib.core.webview;

public interface ScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
