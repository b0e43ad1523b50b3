package com.qianfanyun.base.entity.event.chat;

/** Posted on the app bus when the local classify card's send button is tapped: the chat sends the classify info. */
public class SendClassifyEvent {
}
