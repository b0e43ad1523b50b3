package i.e0.a.r;

import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.wangjing.dbhelper.model.im.QfMessage;

import i.d0.c.h.ChatMessageCallback;
import lib.im.core.send.MessageSender;

/** Sends chat messages the app makes for the user, through the app's own IM. */
public class ChatHelper {
    public static final ChatHelper INSTANCE = new ChatHelper();

    /** Sends a greeting the server made (its text to user uid) as a text message of a single chat. */
    public void sendPaiChat(PaiChatEntity.PaiChatData data, final ChatMessageCallback.Listener listener) {
        // The recipient is the greeting's uid as text, and the body is its message text.
        QfMessage message = MessageSender.createTextMessage(String.valueOf(data.getUid()), data.getMessage());
        // Type 1 is a single chat; both outcomes go to the listener, so it must not be null.
        MessageSender.Companion.getInstance().sendText(1, message, new MessageSender.SendCallback() {
            @Override
            public void onSuccess(QfMessage message) {
                listener.onSuccess(message);
            }

            @Override
            public void onFailure(QfMessage message, int statusCode, String description) {
                listener.onFailure(message, statusCode, description);
            }
        });
    }
}
