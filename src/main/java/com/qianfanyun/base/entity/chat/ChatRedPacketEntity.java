package com.qianfanyun.base.entity.chat;

/** A red packet tapped in a chat: the packet, its message, the chat and who sent it (posted on the app bus, the chat opens it). */
public class ChatRedPacketEntity {
    private int pid;
    private String msg;
    /**
     * failureMsg is kept apart from msg, so setting one leaves the other as it was.
     */
    private String failureMsg;
    private int status;
    private String emMessageId;
    private String eid;
    /**
     * Unset int fields read 0, so a 0 pid, status, targetType or uid may mean it was never set.
     */
    private int targetType;
    private int uid;
    private String userName;
    private String userAvatar;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFailureMsg(String failureMsg) {
        this.failureMsg = failureMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEmMessageId(String emMessageId) {
        this.emMessageId = emMessageId;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
