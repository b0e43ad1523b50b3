/*
 * Handles the reply to the start-live request. A success hands the reply's data to the activity's
 * handleLiveEntity with false, and failures and other return codes do nothing here. onAfter closes
 * the progress dialog if there is one and turns the reserve and start buttons back on in both
 * portrait and landscape layouts.
 */
package net.duohuo.magapp.rnw.activity.live

import com.qianfanyun.base.entity.BaseEntity
import common.base.core.http.HttpCallback
import net.duohuo.magapp.rnw.entity.live.LiveEntity
import network.ResponseCall

class LiveStartCallback(private val activity: StartLiveActivity) : HttpCallback<BaseEntity<LiveEntity>>() {
    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        activity.handleLiveEntity(response?.data, false)
    }

    override fun onAfter() {
        activity.progressDialog?.dismiss()
        activity.binding.layoutBeforePort.rlReserveStartliveBeforePort.isEnabled = true
        activity.binding.layoutBeforeLand.rlReserveStartliveBeforeLand.isEnabled = true
        activity.binding.layoutBeforePort.rlStartStartliveBeforePort.isEnabled = true
        activity.binding.layoutBeforeLand.rlStartStartliveBeforeLand.isEnabled = true
    }

    override fun onFail(call: ResponseCall<BaseEntity<LiveEntity>>?, throwable: Throwable?, code: Int) {}

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {}
}
