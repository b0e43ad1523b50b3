/*
 * Reads a call's number and text. Only an empty or missing number gives null; content is taken as
 * optString returns it, even when empty.
 */
package bridge.system.model

import app.bridge.ParamMap
import app.bridge.kit.core.optString

/**
 * x.sendSMS params: the number and the message's text.
 */
class SendSmsParams(val phoneNumber: String, val content: String) {
    companion object {
        @JvmStatic
        fun convert(params: ParamMap): SendSmsParams? =
            optString(params, "phoneNumber").takeIf { it.isNotEmpty() }?.let { SendSmsParams(it, optString(params, "content")) }
    }
}
