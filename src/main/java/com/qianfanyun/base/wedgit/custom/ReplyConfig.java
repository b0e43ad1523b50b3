package com.qianfanyun.base.wedgit.custom;

import java.io.Serializable;

/**
 * How a reply box looks and what it allows, as a page or screen asks for it: its title (before and
 * after the name replied to), the input's hint, whether the author may hide (0 no, 1 may, 2 hidden
 * by default), whether it needs a signed-in user, needs text, is full screen (style 1), offers
 * emoticons, @ and attachments, how text is filtered, the JS function that takes the reply, the
 * attachments' options (JSON) and the web view it belongs to.
 */
public class ReplyConfig implements Serializable {
    public String webViewTag;
    public String callBackName;
    public String page_title_pre;
    public String page_title_after;
    /**
     * JsReplyView.showWithParams overwrites this when given a hint.
     */
    public String contentPlaceholder;
    /**
     * JsReplyView hides its anonymous choice at 0 and checks it by default at 2.
     */
    public int hideUser;
    public int login;
    /**
     * At 1, JsReplyView refuses a reply that is empty after trimming.
     */
    public int content;
    public int style;
    public int emoticon;
    public int at;
    public int attach;
    public int filter_type;
    public String attach_options;
    /**
     * Held as Object and must hold a Serializable value, or writing the config out throws.
     */
    private Object checkAnonymous;

    /** Whether the reply is written on a full screen rather than in the bottom box. */
    public boolean isFull() {
        // Any other style value means the bottom box.
        return style == 1;
    }

    /** The site's answer on whether (and how) this reply may be anonymous. */
    public void setCheckAnonymous(Object checkAnonymous) {
        this.checkAnonymous = checkAnonymous;
    }

    public Object getCheckAnonymous() {
        return checkAnonymous;
    }
}
