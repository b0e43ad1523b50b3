/*
 * Carries the tag and function name of a page whose address choice was left; both are fixed at
 * construction and only read afterwards.
 */
package com.qianfanyun.base.entity.reward;

/**
 * Choosing an address for a page was left.
 */
public class AddressCancelEvent {
    private final String tag;
    private final String functionName;

    public AddressCancelEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
