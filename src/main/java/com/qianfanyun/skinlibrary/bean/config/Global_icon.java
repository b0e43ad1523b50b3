/*
 * Wraps the chat icon settings; getChat returns null when none were set.
 */
package com.qianfanyun.skinlibrary.bean.config;

public class Global_icon {
    private Chat chat;

    public Chat getChat() {
        return chat;
    }
}
