package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A draft as DraftManager reads it back from the database. publishJson holds the whole page the
 * draft was saved from; the other fields are what the draft list shows.
 */
public class NewDraftEntity implements Serializable {
    /**
     * Every field is Serializable (Long, String, boolean), which the class's Serializable needs; a
     * new field must be too.
     */
    private Long draftId;
    private String title;
    private String content;
    private String forumName;
    private String publishJson;
    private boolean isNew;

    /**
     * Takes every field, and there are no setters, so a changed draft means a new object.
     */
    public NewDraftEntity(Long draftId, String title, String content, String forumName, String publishJson, boolean isNew) {
        this.draftId = draftId;
        this.title = title;
        this.content = content;
        this.forumName = forumName;
        this.publishJson = publishJson;
        this.isNew = isNew;
    }

    public Long getDraftId() {
        return draftId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getForumName() {
        return forumName;
    }

    public String getPublishJson() {
        return publishJson;
    }

    /** True until DraftManager.clearNew is called for the draft's type. */
    public boolean isNew() {
        return isNew;
    }
}
