/*
 * Stand-in for the video player SDK's info codes (com.aliyun.player), which can't be had here:
 * the ones the app's code reads.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition, LoopingStart
}
