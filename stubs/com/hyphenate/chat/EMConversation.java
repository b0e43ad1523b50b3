/*
 * Nothing reaches disk, unlike the IM SDK, which keeps conversation messages in its local
 * database; here they last as long as the process.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the IM SDK's conversation: its messages in memory, in the order they came. */
public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation() {
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    /** The message with this id (null if none), marked read when asked. */
    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                if (markAsRead) {
                    message.setUnread(false);
                }
                return message;
            }
        }
        return null;
    }

    public synchronized void insertMessage(EMMessage message) {
        for (EMMessage held : messages) {
            if (held.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        messages.add(message);
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                messages.remove(i);
                return;
            }
        }
    }
}
