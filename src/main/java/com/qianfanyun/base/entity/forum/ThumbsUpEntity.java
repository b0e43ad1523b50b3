package com.qianfanyun.base.entity.forum;

/** The answer to a like of a thread: the tip the site gives for it (e.g. points earned), if any. */
public class ThumbsUpEntity {
    /**
     * May be null or empty when the site gives no tip, so check it before showing it.
     */
    private String tip;

    public String getTip() {
        return tip;
    }
}
