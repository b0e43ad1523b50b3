package com.qianfanyun.skinlibrary.bean.config;

/**
 * The login page's style: "1" the page without background, else the default one.
 */
public class Login {
    /**
     * Kept as text, so "1" is compared as a string.
     */
    private String style;

    public String getStyle() {
        return style;
    }
}
