/*
 * Stand-in for the video player SDK's info report (com.aliyun.player), which can't be had here:
 * its code and value (the position in milliseconds for CurrentPosition).
 */
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
