/*
 * Turns the IM service's incoming messages into the app's QfMessage form, keeps them in
 * ImMessageDao, and sends read acknowledgements and recalls back through the service. After start
 * registers the single INSTANCE as the service's listener, onMessageReceived converts each message
 * with toQfMessage and inserts it. A message carrying a recall attribute is handled differently:
 * the stored message with that id is changed in place. An outgoing recall marks the local message,
 * sends a text notice carrying the recalled id, and posts the message on EventBus so the open chat
 * can redraw it.
 */
package lib.base.chat.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfImageMessageContent;
import com.wangjing.dbhelper.model.im.content.QfLocationMessageContent;
import com.wangjing.dbhelper.model.im.content.QfTextMessageContent;
import com.wangjing.dbhelper.model.im.content.QfVideoMessageContent;
import com.wangjing.dbhelper.model.im.content.QfVoiceMessageContent;

import org.json.JSONObject;

import java.util.List;

import de.greenrobot.event.EventBus;
import lib.base.chat.storage.ImMessageDao;
import lib.im.core.send.MessageSender;

/**
 * The app's own IM on the IM service: stores each message the service brings in (as a QfMessage of
 * type 1 text, 2 picture, 3 voice, 4 video, 5 location, or the type its sender gave), sends read
 * acknowledgements (status 2) and recalls (a recalled message becomes type -1 on both sides, the peer's
 * showing the notice's text; the recalled message is posted on the bus for the open chat).
 */
public class ChatMessageManager implements EMMessageListener {
    /**
     * The one listener that start registers; the store it writes to is also a single shared
     * instance.
     */
    public static final ChatMessageManager INSTANCE = new ChatMessageManager();

    /** Hears how a message sent from the chat screen went. */
    public interface Callback extends MessageSender.SendCallback {
    }

    /** Starts taking the service's incoming messages into the store. */
    public void start() {
        // Until this runs, no incoming message reaches onMessageReceived or the store.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage emMessage : messages) {
            // A notice sent by recall carries the recalled message's id under recall; any other
            // message yields null here.
            String recalled = emMessage.getStringAttribute("recall", null);
            if (recalled != null) {
                // Looked up under the service's conversation id; if no stored message has that id,
                // the notice is dropped, neither stored nor applied.
                QfMessage message = ImMessageDao.INSTANCE.findMessage(emMessage.conversationId(), recalled);
                if (message != null) {
                    message.setType(-1);
                    // The stored object is edited directly, so its list in the store sees the
                    // change without a new insert.
                    message.setContentObject(toQfMessage(emMessage).getContentObject());
                }
                continue;
            }
            // insertMessage skips an id that is already stored, so a redelivered message is kept
            // once.
            ImMessageDao.INSTANCE.insertMessage(toQfMessage(emMessage));
        }
    }

    /** The app's form of an IM service message (sent by this user: direct 1, else 0). */
    public static QfMessage toQfMessage(EMMessage emMessage) {
        QfMessage message = new QfMessage();
        message.setId(emMessage.getMsgId());
        message.setDirect(emMessage.direct() == EMMessage.Direct.SEND ? 1 : 0);
        message.setFrom(emMessage.getFrom());
        message.setTo(emMessage.getTo());
        // Only one-to-one chats give 1; any other chat type gives 2, which makes ImMessageDao file
        // the message under its to field.
        message.setChat_type(emMessage.getChatType() == EMMessage.ChatType.Chat ? 1 : 2);
        message.setSend_time(emMessage.getMsgTime());
        // Every converted message gets send status 2, whichever way it went.
        message.setSend_status(2);
        // Puts the sender's id under from_uid in the service message's ext map before that map is
        // written out as JSON.
        emMessage.ext().put("from_uid", emMessage.getFrom());
        message.setExt(new JSONObject(emMessage.ext()).toString());
        // Image, voice, video and location become types 2 to 5; everything else falls to the
        // default branch.
        switch (emMessage.getType()) {
            case IMAGE: {
                EMImageMessageBody body = (EMImageMessageBody) emMessage.getBody();
                QfImageMessageContent content = new QfImageMessageContent();
                content.setUrl(body.getRemoteUrl());
                content.setCover(body.getThumbnailUrl());
                content.setWidth(body.getWidth());
                content.setHeight(body.getHeight());
                message.setType(2);
                message.setContentObject(content);
                break;
            }
            case VOICE: {
                EMVoiceMessageBody body = (EMVoiceMessageBody) emMessage.getBody();
                QfVoiceMessageContent content = new QfVoiceMessageContent();
                content.setUrl(body.getRemoteUrl());
                content.setLocal_path(body.getLocalUrl());
                content.setLength(body.getLength());
                message.setType(3);
                message.setContentObject(content);
                break;
            }
            case VIDEO: {
                EMVideoMessageBody body = (EMVideoMessageBody) emMessage.getBody();
                QfVideoMessageContent content = new QfVideoMessageContent();
                content.setUrl(body.getRemoteUrl());
                content.setCover(body.getThumbnailUrl());
                content.setLength(body.getDuration());
                content.setSize(body.getVideoFileLength());
                message.setType(4);
                message.setContentObject(content);
                break;
            }
            case LOCATION: {
                EMLocationMessageBody body = (EMLocationMessageBody) emMessage.getBody();
                QfLocationMessageContent content = new QfLocationMessageContent();
                content.setAddress(body.getAddress());
                content.setLat(body.getLatitude());
                content.setLng(body.getLongitude());
                message.setType(5);
                message.setContentObject(content);
                break;
            }
            // The text is copied only from a text body, otherwise the content stays empty; the
            // type is the sender's qf_type attribute, or 1 when it is absent. For example, a
            // recall notice without qf_type becomes a type 1 text holding the notice's words.
            default: {
                QfTextMessageContent content = new QfTextMessageContent();
                if (emMessage.getBody() instanceof EMTextMessageBody) {
                    content.setText(((EMTextMessageBody) emMessage.getBody()).getMessage());
                }
                message.setType(emMessage.getIntAttribute("qf_type", 1));
                message.setContentObject(content);
            }
        }
        return message;
    }

    /** Acknowledges a received one-to-one message as read. */
    public void upload(QfMessage message) {
        try {
            // Status becomes 2 only when the ack returns without throwing; a failed ack leaves the
            // status as it was and is only logged.
            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getId());
            message.setStatus(2);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    public void recallChatMessage(QfMessage message) {
        recall(message, EMMessage.ChatType.Chat);
    }

    public void recallGroupMessage(QfMessage message) {
        recall(message, EMMessage.ChatType.GroupChat);
    }

    private void recall(QfMessage message, EMMessage.ChatType chatType) {
        // The local copy is marked recalled (-1) before anything is sent; this method does not put
        // the notice in the local store.
        message.setType(-1);
        EMMessage notice = EMMessage.createTxtSendMessage("对方撤回了一条消息", message.getTo());
        notice.setChatType(chatType);
        // The receiver's onMessageReceived finds the recalled message by this id.
        notice.setAttribute("recall", message.getId());
        EMClient.getInstance().chatManager().sendMessage(notice);
        // Posts the changed message itself, not the notice, for the open chat screen.
        EventBus.getDefault().post(message);
    }
}
