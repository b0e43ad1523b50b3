package com.qianfanyun.base.entity.forum;

/**
 * The old publish page's forum settings.
 */
public class ForumInitEntity {
    /**
     * It has no fields, so whatever the server sends for it is dropped when parsed.
     */
    public static class DataEntity {
    }
}
