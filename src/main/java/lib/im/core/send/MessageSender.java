/*
 * Sends the logged-in user's messages through the IM service: each send* entry hands its message
 * to one shared routine, which fills in id, time, sender and status, stores the message, builds
 * the service's own message from it and sends that. The service's status callback then writes the
 * final send status into the same message object and passes the outcome to the message's own
 * listener and to the caller's SendCallback. One instance is shared through
 * Companion.getInstance(); createTextMessage only builds a message and never sends it.
 */
package lib.im.core.send;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.wangjing.dbhelper.model.im.QfMessage;
import com.wangjing.dbhelper.model.im.content.QfImageMessageContent;
import com.wangjing.dbhelper.model.im.content.QfTextMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

import core.im.chat.session.UserSession;
import lib.base.chat.storage.ImMessageDao;

/**
 * Sends the app's own IM messages: stores the message (sending, send_status 1) in its conversation and
 * hands it to the IM service, whose answer sets send_status 2 (sent) or 3 (failed) and is passed to the
 * message's status listener and the caller's callback.
 */
public class MessageSender {
    /**
     * getInstance() returns INSTANCE, so every caller shares one sender.
     */
    public static final Companion Companion = new Companion();
    private static final MessageSender INSTANCE = new MessageSender();

    public static class Companion {
        public MessageSender getInstance() {
            return INSTANCE;
        }
    }

    /** Hears how a message's sending ended. */
    public interface SendCallback {
        void onSuccess(QfMessage message);

        void onFailure(QfMessage message, int statusCode, String description);
    }

    /** A new text message from the logged-in user to a peer or group, not yet sent. */
    public static QfMessage createTextMessage(String to, String text) {
        QfTextMessageContent content = new QfTextMessageContent();
        content.setText(text);
        QfMessage message = new QfMessage();
        // send treats type 2 as an image and any other type, this one included, as a text body.
        message.setType(1);
        message.setContentObject(content);
        message.setTo(to);
        return message;
    }

    public void sendText(int chatType, QfMessage message, SendCallback callback) {
        send(chatType, message, callback);
    }

    public void sendLink(int chatType, QfMessage message, SendCallback callback) {
        send(chatType, message, callback);
    }

    public void sendCard(int chatType, QfMessage message, SendCallback callback) {
        send(chatType, message, callback);
    }

    public void sendRedPacket(int chatType, QfMessage message, SendCallback callback) {
        send(chatType, message, callback);
    }

    public void sendImage(int chatType, QfMessage message, SendCallback callback) {
        send(chatType, message, callback);
    }

    private void send(int chatType, final QfMessage message, final SendCallback callback) {
        // A message without an id is new and gets a random UUID and the current time; one that
        // already has an id keeps both.
        if (message.getId() == null) {
            message.setId(UUID.randomUUID().toString());
            message.setSend_time(System.currentTimeMillis());
        }
        message.setChat_type(chatType);
        message.setDirect(1);
        message.setFrom(UserSession.INSTANCE.getUserId());
        message.setSend_status(1);
        // The message is stored before the service is called, so it is in the store even when
        // sending then fails.
        ImMessageDao.INSTANCE.insertMessage(message);

        final EMMessage emMessage;
        // Type 2 is sent from the image content's local path; every other type goes as a text
        // body, taken from the text content when there is one and otherwise from the raw content
        // string.
        if (message.getType() == 2) {
            emMessage = EMMessage.createImageSendMessage(((QfImageMessageContent) message.getContentObject()).getLocal_path(), true, message.getTo());
        } else {
            emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            Object content = message.getContentObject();
            emMessage.addBody(new EMTextMessageBody(content instanceof QfTextMessageContent
                    ? ((QfTextMessageContent) content).getText() : message.getContent()));
            emMessage.setTo(message.getTo());
        }
        // The service message reuses the local id, so both carry the same id.
        emMessage.setMsgId(message.getId());
        emMessage.setFrom(message.getFrom());
        // chatType 1 is a one-to-one chat; any other value sends to a group.
        emMessage.setChatType(chatType == 1 ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat);
        emMessage.setAttribute("qf_type", message.getType());
        try {
            // ext is parsed as JSON and each key is copied into the service message's extension; a
            // null or empty ext counts as {}, and malformed JSON is logged, copies no keys, and
            // the message is still sent.
            JSONObject ext = new JSONObject(message.getExt() == null || message.getExt().isEmpty() ? "{}" : message.getExt());
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String key = keys.next();
                emMessage.ext().put(key, ext.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        emMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (message.getType() == 2) {
                    QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                    // Once uploaded, the image body holds its remote address, which is written
                    // back into the content.
                    content.setUrl(((EMImageMessageBody) emMessage.getBody()).getRemoteUrl());
                    message.setContentObject(content);
                }
                message.setSend_status(2);
                if (message.getMessageSendStatusListener() != null) {
                    message.getMessageSendStatusListener().onSuccess();
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(int code, String error) {
                message.setSend_status(3);
                if (message.getMessageSendStatusListener() != null) {
                    message.getMessageSendStatusListener().onError(code, error);
                }
                if (callback != null) {
                    callback.onFailure(message, code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (message.getMessageSendStatusListener() != null) {
                    message.getMessageSendStatusListener().onProgress(progress);
                }
            }
        });
        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }
}
