package com.qianfanyun.base.entity.user;

/**
 * The site's notes for logging in (HTML).
 */
public class FindPwdEntity {
    /**
     * Holds HTML, so show it as markup rather than plain text.
     */
    private String login_tip;

    public String getLogin_tip() {
        return login_tip;
    }
}
