package com.qianfanyun.base.entity.chat;

/** One article of a service's mixed push (showType 201): its title, cover and the link it opens. */
public class ServicePushMixedEntity {
    private String title;
    private String icon;
    /**
     * direct is kept as text as sent. Nothing here checks that it is non-null or well formed.
     */
    private String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
