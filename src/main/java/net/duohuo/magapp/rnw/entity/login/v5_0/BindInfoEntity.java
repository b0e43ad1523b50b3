/*
 * Carries the details of a bind conflict. It has only private fields and getters, with no setters
 * and no constructor arguments. Its values can therefore arrive only through reflection-based
 * filling or Java deserialization, and both go by the field names. Those names mix snake_case and
 * camelCase, and renaming one means that field is no longer filled.
 */
package net.duohuo.magapp.rnw.entity.login.v5_0;

import java.io.Serializable;

/**
 * The account a phone or third-party account is already bound to, as the server reports a bind
 * conflict, with what the user asked to bind (phone and its code, or the third-party account).
 */
public class BindInfoEntity implements Serializable {

    private String umeng_record_id;
    private String thirdPartyType;
    private String phone;
    /**
     * Flags here are either ints (has_other_login, bindType, thirdBindType) or booleans
     * (open_national, webview_bind_phone). They read as 0 or false when the source leaves them
     * out.
     */
    private int has_other_login;
    private String phone_code;
    private int bindType;
    private boolean open_national;
    private String country;
    private String phonePrefix;
    private int thirdBindType;
    private String openId;
    private String unionId;
    private String nickname;
    private boolean webview_bind_phone;
    private String tag;
    private String functionName;
    private String avatar;
    private String username;
    private String login_time;
    /**
     * These counts start at 0, and the strings around them at null, when the source omits them. A
     * real 0 therefore cannot be told apart from an absent value.
     */
    private int thread_num;
    private int side_num;
    private int fenlei_num;
    private String cash;
    private String encourage;
    private String reg_time;
    /**
     * unbind_max_num and unbind_num are separate values, and nothing in this class compares them,
     * so any limit check is left to the reader.
     */
    private int unbind_max_num;
    private int unbind_num;
    private int user_id;

    public String getUmeng_record_id() {
        return umeng_record_id;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public String getPhone() {
        return phone;
    }

    public int getHas_other_login() {
        return has_other_login;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public int getBindType() {
        return bindType;
    }

    public boolean getOpen_national() {
        return open_national;
    }

    public String getCountry() {
        return country;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public int getThirdBindType() {
        return thirdBindType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean getWebview_bind_phone() {
        return webview_bind_phone;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getLogin_time() {
        return login_time;
    }

    public int getThread_num() {
        return thread_num;
    }

    public int getSide_num() {
        return side_num;
    }

    public int getFenlei_num() {
        return fenlei_num;
    }

    public String getCash() {
        return cash;
    }

    public String getEncourage() {
        return encourage;
    }

    public String getReg_time() {
        return reg_time;
    }

    public int getUnbind_max_num() {
        return unbind_max_num;
    }

    public int getUnbind_num() {
        return unbind_num;
    }

    public int getUser_id() {
        return user_id;
    }
}
