// Stands in for the xbridge SDK's install failure (com.bytedance.ies.xbridge.mars.runtime.RuntimeInstallException).
package com.bytedance.ies.xbridge.mars.runtime

class RuntimeInstallException(message: String) : RuntimeException(message)
