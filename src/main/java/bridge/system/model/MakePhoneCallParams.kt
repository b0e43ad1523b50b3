/*
 * Reads the phoneNumber entry of a call's parameters; an empty or missing number gives null
 * instead of params.
 */
package bridge.system.model

import app.bridge.ParamMap
import app.bridge.kit.core.optString

/**
 * x.makePhoneCall params: the number to dial.
 */
class MakePhoneCallParams(val phoneNumber: String) {
    companion object {
        @JvmStatic
        fun convert(params: ParamMap): MakePhoneCallParams? =
            optString(params, "phoneNumber").takeIf { it.isNotEmpty() }?.let { MakePhoneCallParams(it) }
    }
}
