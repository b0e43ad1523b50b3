/*
 * Sends message 100 on the activity's handler when the idle callback fires, but not once the
 * countdown has finished.
 */
package net.duohuo.magapp.rnw.activity.live

import shared.business.app.module.util.live.IdleCallback

class IdleMessageSender(
    private val activity: LookLiveActivity
) : IdleCallback {

    override fun sendDelayedMessage() {
        // Message 100 is handled by the activity's handler
        if (!activity.countdownFinished) {
            activity.mHandler?.sendEmptyMessage(100)
        }
    }
}
