/*
 * Bundles what a page sets for sharing into ten final fields that the constructor fills in
 * argument order: title, image, url, description, an app link, a share type, WeChat mini program
 * params, the fromNewJS flag and the JS function to answer, plus the page tag. Nothing is checked
 * or defaulted here, so a null or empty value reaches the receiver as given.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * What a page shares.
 */
public class QfH5_SetShareInfoEvent {
    private final String tag;
    private final String title;
    private final String image;
    private final String url;
    private final String description;
    private final boolean fromNewJS;
    private final String functionName;
    private final String shareAppLink;
    private final int shareType;
    private final com.qianfanyun.base.entity.WxParams wxParams;

    /**
     * Several String arguments sit side by side, so swapping two of them, such as url and
     * shareAppLink, still compiles; callers must keep this order.
     */
    public QfH5_SetShareInfoEvent(String tag, String title, String image, String url, String description, boolean fromNewJS, String functionName, String shareAppLink, int shareType, com.qianfanyun.base.entity.WxParams wxParams) {
        this.tag = tag;
        this.title = title;
        this.image = image;
        this.url = url;
        this.description = description;
        this.fromNewJS = fromNewJS;
        this.functionName = functionName;
        this.shareAppLink = shareAppLink;
        this.shareType = shareType;
        this.wxParams = wxParams;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFromNewJS() {
        return fromNewJS;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getShareAppLink() {
        return shareAppLink;
    }

    public int getShareType() {
        return shareType;
    }

    public com.qianfanyun.base.entity.WxParams getWxParams() {
        return wxParams;
    }
}
