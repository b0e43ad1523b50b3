package com.qianfanyun.base.entity;

/** Who may see a home page's user lists (user_list_who) and for how long (user_list_how_long). */
public class PrivacyEntity {
    /**
     * There are no setters, so other code reads these through the getters below.
     */
    private int user_list_who;
    private int user_list_how_long;

    public int getUser_list_who() {
        return user_list_who;
    }

    public int getUser_list_how_long() {
        return user_list_how_long;
    }
}
