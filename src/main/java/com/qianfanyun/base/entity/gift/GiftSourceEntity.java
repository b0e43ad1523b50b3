package com.qianfanyun.base.entity.gift;

/**
 * What a gift is given for: the kind of content (1 a thread, 2 another post, 4 a user's home
 * page), the content's id and the user who receives the gift.
 */
public class GiftSourceEntity {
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
}
