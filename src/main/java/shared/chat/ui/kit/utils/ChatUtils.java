package shared.chat.ui.kit.utils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The chat screen's helpers on the IM service's types. */
public class ChatUtils {
    /** The IM conversation type of a chat type: 1 a one-to-one chat, 2 a group, else a chat room. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        }
        // Any other value, 0 and negative ones included, is taken as a chat room.
        return EMConversation.EMConversationType.ChatRoom;
    }

    /** Puts a conversation's messages in the order they were sent. */
    public static void prepareMessages(List<EMMessage> messages) {
        // Sorts in place, oldest first; the sort is stable, so messages with equal times keep
        // their order.
        Collections.sort(messages, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage o1, EMMessage o2) {
                // Long.compare avoids the overflow that a subtraction cast to int could give.
                return Long.compare(o1.getMsgTime(), o2.getMsgTime());
            }
        });
    }
}
