package s.b.a.a.l.f;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

/** Sends a greeting the server made straight through the IM service (Hyphenate, ImConfig.imType 1). */
public class GreetChatHelper {

    public static void sendGreet(PaiChatEntity.PaiChatData data) {
        // A missing or empty greeting sends nothing.
        if (data == null || data.getMessage() == null || data.getMessage().isEmpty()) {
            return;
        }
        // The receiver's IM username is their uid as a string, in a one-to-one text chat.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(data.getMessage(), String.valueOf(data.getUid())));
    }
}
