package com.qianfanyun.base.entity;

/**
 * A WeChat mini program a page's share opens: its id, path and kind.
 */
public class WxParams {
    public String userName;
    public String path;
    public int miniprogramType;

    @Override
    public String toString() {
        // A null userName or path prints as "null", so read the fields for real values.
        return "WxParams{userName=" + userName + ", path=" + path + ", miniprogramType=" + miniprogramType + "}";
    }
}
