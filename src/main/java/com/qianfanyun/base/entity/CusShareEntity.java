package com.qianfanyun.base.entity;

/**
 * A page's own item in the share dialog: its text and the page's function a tap calls.
 */
public class CusShareEntity {
    public String title;
    /**
     * Public fields with no getters; callback names the page's function.
     */
    public String callback;
}
