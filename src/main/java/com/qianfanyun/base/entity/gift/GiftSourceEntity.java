package com.qianfanyun.base.entity.gift;

/**
 * What a gift is given for: the kind of content (1 a thread, 2 another post, 4 a user's home
 * page), the content's id and the user who receives the gift; for a web page's gift, the page
 * (tag) and its JS function that get the result.
 */
public class GiftSourceEntity {
    /**
     * type decides what targetId is: the id of a thread, of another post, or of a user.
     */
    private int type;
    private int targetId;
    private int toUid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    /**
     * Both are null until set, and a gift not given from a web page can leave them that way.
     */
    private String tag;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
