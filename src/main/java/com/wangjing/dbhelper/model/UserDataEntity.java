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

    private String nickname;
    private String phone;
    private String country;
    private String intelcode;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }
}
