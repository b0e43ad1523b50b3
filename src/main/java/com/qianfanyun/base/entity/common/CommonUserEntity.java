package com.qianfanyun.base.entity.common;

import java.io.Serializable;

/** A user as a content shows them: id, name, avatar, their home page's address and whether the viewer follows them (-1 not told). */
public class CommonUserEntity implements Serializable {
    private int user_id;
    private String username;
    private String avatar;
    private String direct;
    /**
     * An unset is_followed reads 0, not -1, so "not told" needs -1 set explicitly.
     */
    private int is_followed;

    public int getUser_id() {
        return user_id;
    }

    /**
     * Same value as getUser_id. Both read the one field, so they cannot differ.
     */
    public int getUid() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDirect() {
        return direct;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }
}
