package com.hyphenate.exceptions;

/** Stand-in for the IM SDK's checked error: a code and a description. */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
