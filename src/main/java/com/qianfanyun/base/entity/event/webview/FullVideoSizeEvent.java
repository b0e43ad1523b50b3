/*
 * Carries a page tag and a width and height, all fixed at construction; only getters follow, and
 * nothing here checks that the size is positive.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * The size of the video a page shows full screen.
 */
public class FullVideoSizeEvent {
    private final String tag;
    private final int width;
    private final int height;

    public FullVideoSizeEvent(String tag, int width, int height) {
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    public String getTag() {
        return tag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
