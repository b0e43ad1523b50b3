/*
 * Carries only the failure reason text, fixed by the constructor; no page tag is kept.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * A share failed.
 */
public class QfH5_ShareFailedEvent {
    private final String failedReason;

    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
