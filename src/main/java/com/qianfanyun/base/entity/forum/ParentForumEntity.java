package com.qianfanyun.base.entity.forum;

import java.util.List;

/**
 * A parent forum of the site and the forums under it (a post goes to one of those).
 */
public class ParentForumEntity {
    public int fid;
    public String name;
    /**
     * Children use this same type, so a forum without sub-forums may have this list null.
     */
    public List<ParentForumEntity> forums;
}
