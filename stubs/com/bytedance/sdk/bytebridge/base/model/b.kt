// Stands in for the bytebridge SDK's call kinds (obfuscated com.bytedance.sdk.bytebridge.base.model.b).
package com.bytedance.sdk.bytebridge.base.model

enum class b { SYNC, ASYNC }
