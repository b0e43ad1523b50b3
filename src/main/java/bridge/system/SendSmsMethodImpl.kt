/*
 * Opens the messaging app on a draft to the page's number, with the page's text as the body.
 * Nothing is sent until the user sends it.
 */
package bridge.system

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bridge.base.DataMapModel
import bridge.system.model.SendSmsParams
import com.bytedance.ies.xbridge.XBridgePlatformType

class SendSmsMethodImpl : SendSmsMethod() {
    override fun sendMessage(params: SendSmsParams, callback: SendSmsCallback, type: XBridgePlatformType) {
        val context = provideContext(Context::class.java) ?: return callback.onFailure(0, "context is null")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + params.phoneNumber)).putExtra("sms_body", params.content)
        // A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        callback.onSuccess(DataMapModel())
    }
}
