/*
 * Opens the dialer with the page's number filled in. ACTION_DIAL only shows the number, so the
 * user still places the call.
 */
package bridge.system

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bridge.base.DataMapModel
import bridge.system.model.MakePhoneCallParams
import com.bytedance.ies.xbridge.XBridgePlatformType

class MakePhoneCallMethodImpl : MakePhoneCallMethod() {
    override fun invokeCall(params: MakePhoneCallParams, callback: PhoneCallCallback, type: XBridgePlatformType) {
        val context = provideContext(Context::class.java) ?: return callback.onFailure(0, "context is null")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + params.phoneNumber))
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // Context, and rejects the start without it.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        callback.onSuccess(DataMapModel())
    }
}
