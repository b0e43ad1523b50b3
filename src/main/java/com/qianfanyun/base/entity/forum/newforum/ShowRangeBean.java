package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

/**
 * Who may see a post: its type ("0" everyone, ... "3" those who pay need_cash), and the name shown.
 */
public class ShowRangeBean implements Serializable {
    public String type;
    public String name;
    /**
     * type is matched by equals against show_range, so both must stay strings.
     */
    public String need_cash;
}
