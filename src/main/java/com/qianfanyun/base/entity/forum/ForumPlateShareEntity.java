package com.qianfanyun.base.entity.forum;

/** What a content page shares: title, link, description, picture and the in-app address. */
public class ForumPlateShareEntity {
    /**
     * There are only getters, so the app reads these fields but never sets them.
     */
    private String title;
    private String url;
    private String desc;
    private String image;
    /**
     * direct is the in-app address; url is the link shared outside the app.
     */
    private String direct;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getDirect() {
        return direct;
    }
}
