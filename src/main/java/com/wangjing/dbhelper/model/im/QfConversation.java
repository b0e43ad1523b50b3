package com.wangjing.dbhelper.model.im;

import java.util.List;

/**
 * A conversation of the app's own IM: its type (1 a one-to-one chat, 2 a group) and its messages,
 * oldest first, as the message store holds them.
 */
public class QfConversation {
    private final int type;
    private final List<QfMessage> messageList;

    public QfConversation(int type, List<QfMessage> messageList) {
        this.type = type;
        // The list given is kept, not copied, so changes here reach the caller's list and the
        // reverse.
        this.messageList = messageList;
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
            // Only received messages (direct 0) still at status 0 change. Status 2 is left as is,
            // so a later read never lowers it.
            if (message.getDirect() == 0 && message.getStatus() == 0) {
                message.setStatus(1);
            }
        }
    }
}
