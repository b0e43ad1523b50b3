package com.qianfanyun.base.entity.forum;

/**
 * A forum's sort of posts, as the old publish page kept it.
 */
public class SortTypeEntity {
}
