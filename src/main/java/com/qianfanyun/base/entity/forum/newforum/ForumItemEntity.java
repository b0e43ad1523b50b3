package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One block of a post being written. Type 7 is a text block: its text (content, and
 * contentWithOutHtml without the markup of @ and topics) and the pictures placed under it.
 */
public class ForumItemEntity implements Serializable {
    public int type;
    /**
     * Both start as "" so a new block reads as empty text rather than null.
     */
    public String content = "";
    public String contentWithOutHtml = "";
    /**
     * May stay null for a block without pictures; unablePublishTip checks for null before the
     * size.
     */
    public List<CommonAttachEntity> attaches;

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return type;
    }
}
