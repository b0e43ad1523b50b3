package com.qianfanyun.base.entity.event.webview.oldwebview;

/**
 * Posted when a third-party sign-in done in a web page has answered: the platform, its open id,
 * union id and user name, where the sign-in came from ("from_login" for the login screen) and the
 * page's JS function that takes the answer.
 */
public class Webview_ThirdWebLoginEvent {
    /**
     * fromType is compared as text. Any value but "from_login" means the sign-in did not come from
     * the login screen.
     */
    private String fromType;
    /**
     * The platform type is text, not an int code like the share events use.
     */
    private String thirdLoginPlatType;
    private String thirdLoginOpenId;
    private String thirdLoginUnionId;
    private String username;
    /**
     * Every field is null until set, so posting before all setters run passes nulls on to the
     * page.
     */
    private String bindThirdPlatformCallbackName;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public void setThirdLoginPlatType(String thirdLoginPlatType) {
        this.thirdLoginPlatType = thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public void setThirdLoginOpenId(String thirdLoginOpenId) {
        this.thirdLoginOpenId = thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public void setThirdLoginUnionId(String thirdLoginUnionId) {
        this.thirdLoginUnionId = thirdLoginUnionId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBindThirdPlatformCallbackName() {
        return bindThirdPlatformCallbackName;
    }

    public void setBindThirdPlatformCallbackName(String bindThirdPlatformCallbackName) {
        this.bindThirdPlatformCallbackName = bindThirdPlatformCallbackName;
    }
}
