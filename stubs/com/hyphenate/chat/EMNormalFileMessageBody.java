package com.hyphenate.chat;

/** Stand-in for the IM SDK's body of a plain file. */
public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(String localUrl) {
        super(localUrl);
    }
}
