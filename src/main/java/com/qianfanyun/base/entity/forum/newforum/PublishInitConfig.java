package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.util.List;

/**
 * What a forum allows a new post: its name, its types (forum_type) and the watch limits it offers.
 */
public class PublishInitConfig {
    public String forum_name;
    public ThemeTypeEntity forum_type;
    /**
     * May be null when the forum offers none; getShow_range_Name then gives "".
     */
    public List<ShowRangeBean> show_range;
}
