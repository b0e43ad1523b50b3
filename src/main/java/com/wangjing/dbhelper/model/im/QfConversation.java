package com.wangjing.dbhelper.model.im;

import java.util.List;

/**
 * A conversation of the app's own IM: its id (the peer's uid, or the group's id), its type (1 a one-to-one
 * chat, 2 a group) and its messages, oldest first, as the message store holds them.
 */
public class QfConversation {
    private final String id;
    private final int type;
    private final List<QfMessage> messageList;

    public QfConversation(String id, int type, List<QfMessage> messageList) {
        this.id = id;
        this.type = type;
        this.messageList = messageList;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public List<QfMessage> getMessageList() {
        return messageList;
    }

    /** Marks the conversation's received messages read (status 1 unless already acknowledged, 2). */
    public void markAllMessageRead(String userId) {
        for (QfMessage message : messageList) {
            if (message.getDirect() == 0 && message.getStatus() == 0) {
                message.setStatus(1);
            }
        }
    }
}
