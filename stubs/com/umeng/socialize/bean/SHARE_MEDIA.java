/*
 * Stand-in for the UMeng share SDK's platform list (the SDK can't be had here).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
