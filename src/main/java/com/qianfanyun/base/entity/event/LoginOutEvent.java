package com.qianfanyun.base.entity.event;

/**
 * Posted when the user logs out.
 */
public class LoginOutEvent {
}
