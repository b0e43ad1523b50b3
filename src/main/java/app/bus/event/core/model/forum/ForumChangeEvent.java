/*
 * Carries the chosen forum's fid, its forumName and a ThemeTypeEntity to whoever handles the
 * change. All three fields are final and set once by the constructor.
 */
package app.bus.event.core.model.forum;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

/**
 * Another forum was chosen for the post being written.
 */
public class ForumChangeEvent {
    private final String fid;
    private final String forumName;
    private final ThemeTypeEntity themeTypeEntity;

    /**
     * Checks none of its arguments, so a null reaches the getters exactly as passed.
     */
    public ForumChangeEvent(String fid, String forumName, ThemeTypeEntity themeTypeEntity) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeTypeEntity = themeTypeEntity;
    }

    public String getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }
}
