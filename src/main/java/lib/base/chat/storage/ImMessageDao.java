package lib.base.chat.storage;

import com.wangjing.dbhelper.model.im.QfMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's message store: each conversation's messages (by the peer's uid, or the group's id), in the
 * order they were stored, kept for the app's run.
 */
public class ImMessageDao {
    public static final ImMessageDao INSTANCE = new ImMessageDao();

    private final Map<String, List<QfMessage>> messagesByConversation = new HashMap<>();

    /** The conversation a message belongs to: the peer of a one-to-one chat, else the group. */
    public static String conversationId(QfMessage message) {
        // A received one-to-one message belongs to its sender. A sent message, or any group
        // message, belongs to its to.
        return message.getDirect() == 0 && message.getChat_type() == 1 ? message.getFrom() : message.getTo();
    }

    /** The conversation's messages: the store's own list, which callers may change. */
    public synchronized List<QfMessage> getMessages(String conversationId) {
        // Even a lookup creates and keeps an empty list for an unknown conversation.
        List<QfMessage> messages = messagesByConversation.get(conversationId);
        if (messages == null) {
            messages = new ArrayList<>();
            messagesByConversation.put(conversationId, messages);
        }
        return messages;
    }

    /** Stores a message once (by id). */
    public synchronized void insertMessage(QfMessage message) {
        List<QfMessage> messages = getMessages(conversationId(message));
        // A linear scan by id, so each insert costs as much as the conversation is long.
        for (QfMessage stored : messages) {
            if (stored.getId().equals(message.getId())) {
                return;
            }
        }
        messages.add(message);
    }

    /**
     * null when no message in the conversation has the id.
     */
    public synchronized QfMessage findMessage(String conversationId, String id) {
        for (QfMessage stored : getMessages(conversationId)) {
            if (stored.getId().equals(id)) {
                return stored;
            }
        }
        return null;
    }

    public synchronized void deleteMessage(QfMessage message) {
        List<QfMessage> messages = getMessages(conversationId(message));
        // Removes only the first message with the id; nothing happens if none matches.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(message.getId())) {
                messages.remove(i);
                return;
            }
        }
    }
}
