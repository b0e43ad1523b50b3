package com.qianfanyun.base.entity.js;

/**
 * A page's upload options for a custom pick: picFormat 0 for JPEG/PNG/HEIC, 1 for every image
 * type, 2 for GIF only.
 */
public class JsUploadOptions {
    /**
     * Defaults to 1, every image type, when the page sets no format.
     */
    private int picFormat = 1;

    public int getPicFormat() {
        return picFormat;
    }

    public void setPicFormat(int picFormat) {
        this.picFormat = picFormat;
    }
}
