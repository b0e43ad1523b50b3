package com.qianfanyun.base.entity.emoji;

/**
 * An emoji as the text shows it.
 */
public class Emojicon {
    private final String emojiStr;

    /**
     * The text is fixed at construction, so one object holds one emoji string.
     */
    public Emojicon(String emojiStr) {
        this.emojiStr = emojiStr;
    }

    public String getEmojiStr() {
        return emojiStr;
    }
}
