package com.qianfanyun.base.entity.event.pai;

/** Asks the screen of a content (side id) to open its reply box for a comment (type "comment"). */
public class ReplyInfoEvent {
    private int sideId;
    private int replyId;
    private String replyUsername;
    private String type;

    /**
     * There are no setters, so an event is fixed once built. type is plain text, such as
     * "comment".
     */
    public ReplyInfoEvent(int sideId, int replyId, String replyUsername, String type) {
        this.sideId = sideId;
        this.replyId = replyId;
        this.replyUsername = replyUsername;
        this.type = type;
    }

    public int getSideId() {
        return sideId;
    }

    public int getReplyId() {
        return replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public String getType() {
        return type;
    }
}
