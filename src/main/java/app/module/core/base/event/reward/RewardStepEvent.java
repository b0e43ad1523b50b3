/*
 * Carries one step of a page's reward request. It holds the page's tag and callbackName, the
 * signType, eventType and stepType codes, the amount, orderId and desc, and an error text. All
 * nine fields are final and set once by the constructor.
 */
package app.module.core.base.event.reward;

/**
 * A step of a reward a page asked for.
 */
public class RewardStepEvent {
    private final String tag;
    private final int signType;
    private final int eventType;
    private final int stepType;
    /**
     * A float, so an amount such as 0.1 is held only approximately.
     */
    private final float amount;
    private final int orderId;
    private final String desc;
    private final String error;
    private final String callbackName;

    /**
     * Takes the nine values by position, in field order. Several neighbouring arguments are both
     * ints or both strings, so swapped arguments still compile.
     */
    public RewardStepEvent(String tag, int signType, int eventType, int stepType, float amount, int orderId, String desc, String error, String callbackName) {
        this.tag = tag;
        this.signType = signType;
        this.eventType = eventType;
        this.stepType = stepType;
        this.amount = amount;
        this.orderId = orderId;
        this.desc = desc;
        this.error = error;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getSignType() {
        return signType;
    }

    public int getEventType() {
        return eventType;
    }

    public int getStepType() {
        return stepType;
    }

    public float getAmount() {
        return amount;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getDesc() {
        return desc;
    }

    public String getError() {
        return error;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
