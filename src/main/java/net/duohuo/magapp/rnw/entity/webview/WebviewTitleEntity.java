package net.duohuo.magapp.rnw.entity.webview;

/**
 * The title a web view shows for a url: the page's own title and the one a page's JS set.
 */
public class WebviewTitleEntity {
    /**
     * The two titles are kept apart so a caller can choose between them; either may be null.
     */
    private String url;
    private String title;
    private String jsTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJsTitle() {
        return jsTitle;
    }

    public void setJsTitle(String jsTitle) {
        this.jsTitle = jsTitle;
    }
}
