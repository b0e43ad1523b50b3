// Stands in for the Volcengine QR scanner (com.volcengine.mars.qrcode.QrCode). There is no camera here:
// a scan answers at once that it could not run.
package com.volcengine.mars.qrcode

import android.app.Activity

object QrCode {
    @JvmStatic
    fun execute(activity: Activity, callback: ScanCallback) {
        callback.a(0, "scanner not available")
    }

    interface ScanCallback {
        fun a(code: Int, msg: String?)
    }
}
