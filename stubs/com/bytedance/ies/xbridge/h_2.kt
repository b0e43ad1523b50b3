// Stands in for the xbridge SDK's param value types (obfuscated com.bytedance.ies.xbridge.h_2).
package com.bytedance.ies.xbridge

enum class h_2 { Null, String, Int, Number, Double, Boolean, Map, Array }
