/*
 * A plain mutable holder for a reward's target, filled field by field through setters. It is
 * Serializable, so it can be put in a Bundle or Intent extra. The recipient's uid, the target type
 * and its tid can be read back.
 */
package com.qianfanyun.base.entity.reward;

import java.io.Serializable;

/** What a reward is for: the user rewarded and the content (type 1 thread, 2 short video; its id and link). */
public class RewardDataEntity implements Serializable {
    private int toUid;
    private int targetType;
    private String targetLink;
    /**
     * The id of the rewarded content, read together with targetType to tell which item of that
     * kind it is.
     */
    private int targetTid;
    private int targetSource;
    private boolean needUrl;

    public int getToUid() {
        return toUid;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTargetTid() {
        return targetTid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetLink(String targetLink) {
        this.targetLink = targetLink;
    }

    public void setTargetTid(int targetTid) {
        this.targetTid = targetTid;
    }

    public void setTargetSource(int targetSource) {
        this.targetSource = targetSource;
    }

    public void setNeedUrl(boolean needUrl) {
        this.needUrl = needUrl;
    }
}
