package bridge.system

import com.bytedance.ies.xbridge.XBridgeMethod

/**
 * The access levels of the system methods: who may call them (XBridgeMethod's levels).
 */
typealias Access = XBridgeMethod.Access
