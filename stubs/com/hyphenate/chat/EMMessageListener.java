package com.hyphenate.chat;

import java.util.List;

/** Stand-in for the IM SDK's listener of incoming messages. */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
