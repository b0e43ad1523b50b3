package com.qianfanyun.base.entity.pai;

/** A greeting that was sent: the message to put into the chat with the greeted user. */
public class PaiChatEntity {

    public static class PaiChatData {
        /**
         * Both fields are read-only and filled from the server's answer.
         */
        private int uid;
        private String message;

        public int getUid() {
            return uid;
        }

        public String getMessage() {
            return message;
        }
    }
}
