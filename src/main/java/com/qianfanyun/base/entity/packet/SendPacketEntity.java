package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

/**
 * What a red packet is sent to: the kind of target (a chat, a group, or a shared content) and its
 * id. It travels to the send screen as the extra "red_packet_entity".
 */
public class SendPacketEntity implements Serializable {

    /** The kinds of target a red packet goes to. */
    public static class RedPacketTargetType {
        /**
         * These are the values of targetType. The default 0 is none of them, so set targetType
         * before sending.
         */
        public static final int RED_PACKET_TARGET_TYPE_CHAT = 1;
        public static final int RED_PACKET_TARGET_TYPE_GROUP = 2;
        public static final int RED_PACKET_TARGET_TYPE_SHARE = 3;
    }

    /**
     * Both fields must stay serializable so the object can travel as an extra.
     */
    private int targetType;
    private String targetId;

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
