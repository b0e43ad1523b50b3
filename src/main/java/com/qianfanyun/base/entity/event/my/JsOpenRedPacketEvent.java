package com.qianfanyun.base.entity.event.my;

/**
 * The result of opening a red packet a page showed: opened (1) or not, the error, and the packet.
 */
public class JsOpenRedPacketEvent {
    /**
     * The public fields are filled after construction. Only the function name is fixed.
     */
    public Object object;
    public int open;
    public String err;
    private final String functionName;

    public JsOpenRedPacketEvent(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
