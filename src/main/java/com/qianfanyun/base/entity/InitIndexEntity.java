package com.qianfanyun.base.entity;

import java.util.List;

/**
 * The site's start data: whether pages use the X5 web view (1), the reply box's placeholder, and
 * the link prefixes a page may open outside the app.
 */
public class InitIndexEntity {
    /**
     * Only 1 turns X5 on; isUseX5 treats any other value as off.
     */
    public int use_x5;
    public String reply_placeholder;
    public List<String> hijack_list;
}
