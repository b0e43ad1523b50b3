package com.hyphenate.chat;

/** Stand-in for the IM SDK's message body base. */
public abstract class EMMessageBody implements java.io.Serializable {
}
