package com.hyphenate.chat;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's chat manager. There is no IM service here: conversations live in memory,
 * sending adds the message to its conversation and answers its status callback on the main thread
 * (an error when a file it carries is missing; else success, the file's address being its own URI),
 * and an incoming message is handed in by {@link #deliver(EMMessage)}, as the service's push would.
 */
public class EMChatManager {
    public static final int ERROR_FILE_NOT_FOUND = 401;

    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /** The conversation, made when it doesn't exist yet. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && id != null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        switch (message.getChatType()) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }

    public void sendMessage(final EMMessage message) {
        getConversation(message.conversationId(), typeOf(message)).insertMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMMessageBody body = message.getBody();
        String error = null;
        if (body instanceof EMFileMessageBody) {
            EMFileMessageBody fileBody = (EMFileMessageBody) body;
            String path = fileBody.getLocalUrl();
            if (path == null || !new File(path).isFile()) {
                error = "file not found: " + path;
            } else {
                fileBody.setRemoteUrl(Uri.fromFile(new File(path)).toString());
                if (body instanceof EMImageMessageBody) {
                    ((EMImageMessageBody) body).setThumbnailUrl(fileBody.getRemoteUrl());
                }
            }
        }
        final String failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                message.setStatus(failure == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
                if (message.callback != null) {
                    if (failure == null) {
                        // Only one progress call, at 100, in this stub; the real SDK reports a
                        // file's upload progress as it goes.
                        message.callback.onProgress(100, "");
                        message.callback.onSuccess();
                    } else {
                        message.callback.onError(ERROR_FILE_NOT_FOUND, failure);
                    }
                }
            }
        });
    }

    /** Sends the read receipt of a received message: here it marks the message read. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        // No receipt reaches the sender here, so its message never becomes acked; the real SDK
        // sends the receipt through its server.
        EMConversation conversation = getConversation(to);
        if (conversation == null) {
            throw new HyphenateException("no conversation with " + to);
        }
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.getMsgId().equals(messageId)) {
                message.setUnread(false);
            }
        }
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** An incoming message (EMMessage.createReceiveMessage, from set): added to its conversation, listeners told. */
    public void deliver(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        getConversation(message.conversationId(), typeOf(message)).insertMessage(message);
        List<EMMessageListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (EMMessageListener listener : current) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }
}
