package com.qianfanyun.base.entity;

/** The answer to a praise: the count of likes now. */
public class PraiseResult {
    /**
     * The count comes as text, so parse it before doing sums with it.
     */
    private String like_num;

    public String getLike_num() {
        return like_num;
    }
}
