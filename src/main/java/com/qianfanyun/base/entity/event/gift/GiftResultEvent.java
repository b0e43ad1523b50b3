package com.qianfanyun.base.entity.event.gift;

/**
 * Posted on the bus when a gift was given (isSuccess 1) or could not be (0): the order, the gift
 * shown, and the page (tag, JS function) that asked for it.
 */
public class GiftResultEvent {
    private String tag;
    /**
     * An unset isSuccess reads 0, which means the gift could not be given, so set 1 on success.
     */
    private int isSuccess;
    private String orderId;
    /**
     * displayEntity is null until set, so check it before showing the gift.
     */
    private GiftDisplayEntity displayEntity;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public GiftDisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public void setDisplayEntity(GiftDisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    /** The gift given: its name and how many. */
    public static class GiftDisplayEntity {
        private final String giftName;
        private final int giftCount;

        /**
         * Name and count are final: once built, the shown gift cannot change, unlike the event
         * around it.
         */
        public GiftDisplayEntity(String giftName, int giftCount) {
            this.giftName = giftName;
            this.giftCount = giftCount;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftCount() {
            return giftCount;
        }
    }
}
