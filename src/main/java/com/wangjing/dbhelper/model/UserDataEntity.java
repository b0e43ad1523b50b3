package com.wangjing.dbhelper.model;

/**
 * A user of the app as the server returns it at login, kept by UserDatabase.
 */
public class UserDataEntity {
    private int user_id;
    private String username;
    private String token;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    private String avatar;
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }
}
