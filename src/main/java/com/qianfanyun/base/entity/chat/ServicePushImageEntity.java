/*
 * Carries a service's picture message as a mutable bean, with a plain getter and setter for each
 * of its three fields and no checks.
 */
package com.qianfanyun.base.entity.chat;

/** A service's picture push (showType 200): the picture and its size. */
public class ServicePushImageEntity {
    private String icon;
    /**
     * Width and height stay 0 until set.
     */
    private int width;
    private int height;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
