package com.hyphenate.exceptions;

/** Stand-in for the IM SDK's checked error: its description. */
public class HyphenateException extends Exception {
    public HyphenateException(String description) {
        super(description);
    }
}
