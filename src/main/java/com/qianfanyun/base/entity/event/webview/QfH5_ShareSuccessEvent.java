package com.qianfanyun.base.entity.event.webview;

/**
 * A share went to the platform.
 */
public class QfH5_ShareSuccessEvent {
    private final int platType;

    /**
     * This carries only the platform, with no tag or page function.
     */
    public QfH5_ShareSuccessEvent(int platType) {
        this.platType = platType;
    }

    public int getPlatType() {
        return platType;
    }
}
