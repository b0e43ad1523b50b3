package app.platform.common.capture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView

/**
 * Pictures of what is on screen: an Activity's window or a WebView, drawn into a Bitmap.
 */
object ScreenshotUtils {
    fun captureActivity(activity: Activity): Bitmap? = capture(activity.window.decorView)

    fun captureWebView(webView: WebView): Bitmap? = capture(webView)

    private fun capture(view: View): Bitmap? {
        // A view not laid out yet has zero size, and createBitmap throws on zero.
        if (view.width <= 0 || view.height <= 0) return null
        // ARGB_8888 takes 4 bytes a pixel, e.g. 1080×2340 takes about 10 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
