package com.qianfanyun.base.entity.event.pai;

/**
 * A red packet a page asked for was added: its order and package.
 */
public class JsAddRedPacketEvent {
    private final int order_id;
    private final int package_id;
    private final String funcationName;

    /**
     * All three values are fixed at construction, and the event cannot be changed after it is
     * built.
     */
    public JsAddRedPacketEvent(int order_id, int package_id, String funcationName) {
        this.order_id = order_id;
        this.package_id = package_id;
        this.funcationName = funcationName;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public String getFuncationName() {
        return funcationName;
    }
}
