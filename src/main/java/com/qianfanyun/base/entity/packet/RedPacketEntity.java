package com.qianfanyun.base.entity.packet;

/**
 * A red packet in the user's list: its id, greeting, sender and the amount (received or sent).
 */
public class RedPacketEntity {
    private int id;
    private String msg;
    private String sender;
    /**
     * amount is a string as sent; parse it before any sum.
     */
    private String amount;

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getSender() {
        return sender;
    }

    public String getAmount() {
        return amount;
    }
}
