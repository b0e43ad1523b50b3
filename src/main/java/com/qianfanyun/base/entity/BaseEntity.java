package com.qianfanyun.base.entity;

/**
 * The envelope of every answer of the app's server: ret 0 means success, any other value an error
 * that text describes; data is the payload.
 */
public class BaseEntity<T> {
    private int ret;
    private String text;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    /**
     * data may be null even when ret is 0; LoginManager turns a null into an empty object.
     */
    public T getData() {
        return data;
    }
}
