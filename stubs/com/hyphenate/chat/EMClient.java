package com.hyphenate.chat;

/** Stand-in for the IM SDK's client: the signed-in chat account and its chat manager (in memory). */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
