/*
 * Wraps the Login settings; getLogin returns null when none were set.
 */
package com.qianfanyun.skinlibrary.bean.config;

public class Base_setting {
    private Login login;

    public Login getLogin() {
        return login;
    }
}
