/*
 * When the countdown finishes, posts empty message 100 to the activity's handler, unless the
 * activity is already finishing.
 */
package net.duohuo.magapp.rnw.activity.live

import app.base.main.module.live.helper.CountdownListener

class LiveCountdownCallback(private val activity: StartLiveActivity) : CountdownListener {
    override fun onFinish() { if (!activity.isFinishing) activity.handler.sendEmptyMessage(100) }
}
