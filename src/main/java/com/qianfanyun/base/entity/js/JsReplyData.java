package com.qianfanyun.base.entity.js;

/**
 * A reply written in the full screen comment box, handed back to the page.
 */
public class JsReplyData {
    /**
     * The page reads this key, so it must stay named content.
     */
    public String content;
}
