// Stands in for the xbridge SDK's platform kinds (com.bytedance.ies.xbridge.XBridgePlatformType).
package com.bytedance.ies.xbridge

enum class XBridgePlatformType { ALL, WEB, LYNX, RN, NONE }
