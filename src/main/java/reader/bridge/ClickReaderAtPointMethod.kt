/*
 * Turns a bridge call's point, given as fractions of the reader's width and height, into pixel
 * coordinates and hands it to the pager. It then reports success to the caller.
 */
package reader.bridge

import android.graphics.PointF
import app.bridge.ParamMap
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.novel.proguard.cj
import com.bytedance.novel.proguard.cp
import com.bytedance.novel.proguard.gt
import app.bridge.core.BridgeMethodBase
import java.util.LinkedHashMap

class ClickReaderAtPointMethod: BridgeMethodBase() {

    override val access: XBridgeMethod.Access get() {
        return XBridgeMethod.Access.PRIVATE
    }

    override fun handle(
        params: ParamMap,
        callback: XBridgeMethod.a_2,
        type: XBridgePlatformType
    ) {
        cj.c("NovelSdk.ReaderJSBridge", "clickReaderOnBlank:$params")
        try {
            // A missing client throws inside the try, so the caller is still answered with
            // success.
            val client = contextProviderFactory?.getInstance(gt::class.java) ?: throw NullPointerException()

            val scaleX = params.getDouble("scaleX")
            val scaleY = params.getDouble("scaleY")
            // The scales are fractions of the rectangle from rectProvider: scaleX 0.5 with a width
            // of 1080 gives x = 540.
            val point = PointF().apply {
                x = (scaleX * client.rectProvider.a().width()).toFloat()
                y = (scaleY * client.rectProvider.a().height()).toFloat()
            }
            cp.b(client)?.pager?.a(point)
        } catch (t: Throwable){
            cj.a("NovelSdk.ReaderJSBridge", t.message)
        }

        return onSuccess(callback, LinkedHashMap(), "success")
    }

    override val name: String get() {
        return "novel.clickReaderAtPoint"
    }
}
