package com.qianfanyun.base.entity.forum;

/**
 * Whether a reply in a forum may be anonymous (1), and whether the reply box shows the choice (1).
 */
public class CheckAnonymous {
    /**
     * Field names match the server's JSON keys; renaming a field leaves it unset.
     */
    public int anonymous;
    public int select_anonymous_btn;
}
