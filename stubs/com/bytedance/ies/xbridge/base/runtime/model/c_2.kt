// Stands in for the xbridge SDK's setting value types (obfuscated com.bytedance.ies.xbridge.base.runtime.model.c_2).
package com.bytedance.ies.xbridge.base.runtime.model

enum class c_2 { STRING, NUMBER, BOOLEAN, OBJECT, ARRAY }
