// Stands in for the bytebridge SDK's registered bridge entry (com.bytedance.sdk.bytebridge.base.model.BridgeInfo).
package com.bytedance.sdk.bytebridge.base.model

class BridgeInfo(val bridgeName: String)
