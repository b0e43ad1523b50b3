package com.wangjing.dbhelper.model;

import android.util.Base64;

/**
 * An account that logged in on this device, for the login page's drop-down: its name and its
 * password as kept (Base64), with the time of that login.
 */
public class UserLoginEntity {
    private int uid;
    private String userName;
    private String userPassword;
    private long loginTime;

    public UserLoginEntity(int uid, String userName, String password, long loginTime) {
        this.uid = uid;
        this.userName = userName;
        // Encoded with the platform's default charset, and read back with the same one. NO_WRAP
        // keeps it on one line, e.g. "abc" becomes "YWJj".
        this.userPassword = password == null ? null : Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        this.loginTime = loginTime;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Null when no password was given.
     */
    public String getDecodeUserPassword() {
        return userPassword == null ? null : new String(Base64.decode(userPassword, Base64.NO_WRAP));
    }

    public long getLoginTime() {
        return loginTime;
    }
}
