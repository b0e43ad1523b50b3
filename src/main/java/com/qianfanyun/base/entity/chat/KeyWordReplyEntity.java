package com.qianfanyun.base.entity.chat;

/** One keyword of a service's keyword reply (showType 300): tapping it sends it. */
public class KeyWordReplyEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * There is no check here: a null or empty title is stored as given.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
