/*
 * Stand-in for the video player SDK's error report (com.aliyun.player), which can't be had here:
 * the error code of android.media.MediaPlayer's error.
 */
package com.aliyun.player.bean;

public class ErrorInfo {
    private final int code;

    public ErrorInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
