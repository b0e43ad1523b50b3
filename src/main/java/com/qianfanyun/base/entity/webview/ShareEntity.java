/*
 * Holds the fixed core of a share (id, title, link, text, picture, scene and type), set by the
 * base constructor. Three wider constructors each chain to it and add optional fields. Any field a
 * constructor does not take stays at the Java default: null for strings and objects, 0 for ints.
 * The user name, the avatar and isUser are the only fields that can be changed after construction.
 */
package com.qianfanyun.base.entity.webview;

/**
 * What is shared: the content's id, title, link, text and picture; the scene it is shared from
 * (2 a user's home page, 3 a web page, 8 a video), the kind of share, the page's link and address,
 * a mini program's parameters, a word to copy, and for a user's page the user shown.
 */
public class ShareEntity {
    private final String shareId;
    private final String title;
    private final String url;
    private final String content;
    private final String image;
    private final int shareScene;
    private final int shareType;
    private int collectStatus;
    private int showReport;
    private String direct;
    private String shareLink;
    private String webviewUrl;
    /**
     * Typed as Object, so a caller reading it through getWxParams must cast it to whatever type
     * was stored.
     */
    private Object wxParams;
    private String shareWord;
    private String userName;
    private String userAvatar;
    /**
     * An int flag rather than a boolean; it stays 0 unless setIsUser is called.
     */
    private int isUser;

    /**
     * The base constructor that every other one reaches, directly or through the shareLink
     * constructor. With it alone, collectStatus and showReport stay 0 and direct and the link
     * fields stay null.
     */
    public ShareEntity(String shareId, String title, String url, String content, String image, int shareScene, int shareType) {
        this.shareId = shareId;
        this.title = title;
        this.url = url;
        this.content = content;
        this.image = image;
        this.shareScene = shareScene;
        this.shareType = shareType;
    }

    /**
     * Adds the collect status, the report flag and direct. With this constructor shareLink,
     * webviewUrl, wxParams and shareWord stay null.
     */
    public ShareEntity(String shareId, String title, String url, String content, String image, int shareScene, int shareType,
                       int collectStatus, int showReport, String direct) {
        this(shareId, title, url, content, image, shareScene, shareType);
        this.collectStatus = collectStatus;
        this.showReport = showReport;
        this.direct = direct;
    }

    /**
     * Adds only the share link; the collect and report ints stay 0 and direct stays null.
     */
    public ShareEntity(String shareId, String title, String url, String content, String image, int shareScene, int shareType,
                       String shareLink) {
        this(shareId, title, url, content, image, shareScene, shareType);
        this.shareLink = shareLink;
    }

    /**
     * Goes through the shareLink constructor, so shareLink is set before the web view link, the
     * mini program params and the copy word. Direct stays null and the collect and report ints
     * stay 0.
     */
    public ShareEntity(String shareId, String title, String url, String content, String image, int shareScene, int shareType,
                       String shareLink, String webviewUrl, Object wxParams, String shareWord) {
        this(shareId, title, url, content, image, shareScene, shareType, shareLink);
        this.webviewUrl = webviewUrl;
        this.wxParams = wxParams;
        this.shareWord = shareWord;
    }

    public String getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public int getShareScene() {
        return shareScene;
    }

    public int getShareType() {
        return shareType;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public int getShowReport() {
        return showReport;
    }

    public String getDirect() {
        return direct;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public Object getWxParams() {
        return wxParams;
    }

    public String getShareWord() {
        return shareWord;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }
}
