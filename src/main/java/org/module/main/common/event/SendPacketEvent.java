package org.module.main.common.event;

/**
 * Posted on the bus when a red packet has been paid for: the kind of target it went to and its id.
 */
public class SendPacketEvent {
    private final int targetType;
    /**
     * Both fields are final and set only in the constructor, so a posted event can't change under
     * its listeners.
     */
    private final String targetId;

    public SendPacketEvent(int targetType, String targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }
}
