package com.qianfanyun.skinlibrary.bean.config;

/**
 * The chat settings among the global icons of the other settings.
 */
public class Chat {
    /** 1: the "say hi" icon shows on a user's home page. */
    private int say_hi;

    public int getSay_hi() {
        return say_hi;
    }
}
