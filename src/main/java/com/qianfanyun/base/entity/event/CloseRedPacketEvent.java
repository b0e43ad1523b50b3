package com.qianfanyun.base.entity.event;

/**
 * Posted when a web page leaves its red packet view.
 */
public class CloseRedPacketEvent {
}
