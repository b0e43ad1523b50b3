// Stands in for the bytebridge SDK's view-less bridge owner (com.bytedance.sdk.bytebridge.base.context.GlobalBridgeView).
package com.bytedance.sdk.bytebridge.base.context

class GlobalBridgeView
