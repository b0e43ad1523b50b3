/*
 * Carries a text push's content string, which is set and read back through one setter and getter
 * with no checks.
 */
package com.qianfanyun.base.entity.chat;

/** A service's text push (showType 100). */
public class ServicePushTextEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
