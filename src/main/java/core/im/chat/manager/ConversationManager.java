package core.im.chat.manager;

import com.wangjing.dbhelper.model.im.QfConversation;

import lib.base.chat.storage.ImMessageDao;

/** Opens the app's IM conversations on the message store. */
public class ConversationManager {
    public static final ConversationManager INSTANCE = new ConversationManager();

    /** The conversation with a peer (type 1) or a group (type 2); null without an id. */
    public QfConversation getConversation(String id, int type) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        // Reads the stored messages for the id on each call; type is passed on as given.
        return new QfConversation(type, ImMessageDao.INSTANCE.getMessages(id));
    }
}
