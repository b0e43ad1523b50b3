package com.wangjing.dbhelper.model;

/**
 * Where a page was left: its url, how far it was scrolled, and the kind of view (1 a web view).
 */
public class DiscoverViewStateEntity {
    private String url;
    private int scrollY;
    private int type;

    public DiscoverViewStateEntity(String url, int scrollY, int type) {
        this.url = url;
        this.scrollY = scrollY;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getScrollY() {
        return scrollY;
    }

    /**
     * Only scrollY changes after construction; url and type stay fixed for the entry's life.
     */
    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getType() {
        return type;
    }
}
