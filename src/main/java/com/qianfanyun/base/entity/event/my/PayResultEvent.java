package com.qianfanyun.base.entity.event.my;

/**
 * The result of a payment, posted on the bus: the order, the pay channel's result code (9000 is
 * success) and text, and the page (tag, JS function) that asked for it.
 */
public class PayResultEvent {
    private String tag;
    /**
     * orderId is an int here, while GiftResultEvent carries its order id as text.
     */
    private int orderId;
    /**
     * An unset resultCode reads 0, not 9000, so an event never filled in counts as not paid.
     */
    private int resultCode;
    private String resultText;
    private String functionName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
