/*
 * Takes a screenshot on a worker thread and returns its location through the callback. It captures
 * either the whole Activity or the provider's WebView. It then either writes the bitmap into the
 * app cache directory and returns the file path, or inserts it into the system image gallery and
 * returns the gallery URL. handleRequest only schedules captureScreen, so control returns at once
 * and the callback fires later from the pool thread. Every failure reports code 0 with a message
 * and stops all further work.
 */
package dalnelio.method.screenshot

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.webkit.WebView
import app.bridge.mapper.ContextUtils
import app.bridge.core.runtime.impl.module.model.ScreenshotParams
import app.bridge.core.runtime.impl.module.model.ScreenshotResult
import com.bytedance.ies.xbridge.XBridgePlatformType
import app.platform.common.log.XLogger
import app.platform.common.permission.PermissionManager
import app.platform.common.capture.ScreenshotUtils
import app.platform.kit.OneKitApp
import app.platform.kit.service.ThreadPoolService
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import dalnelio.method.base.AbstractScreenshotMethod
import dalnelio.method.base.AbstractScreenshotMethod.ScreenshotCallback

class ScreenshotMethod : AbstractScreenshotMethod() {

    override fun handleRequest(params: ScreenshotParams,
                               callback: ScreenshotCallback,
                               type: XBridgePlatformType) {
        val threadPool = OneKitApp.getInstance().get(ThreadPoolService::class.java)
        // The work is submitted rather than run inline, so the capture and the file or gallery
        // write all run on the pool thread.
        threadPool.getExecutor("dalnelio requset").submit(Runnable {
            captureScreen(params, callback, type)
        })

    }

    private fun captureScreen(params: ScreenshotParams,
                              callback: ScreenshotCallback,
                              type: XBridgePlatformType) {
        // Every branch needs the Context, for the Activity lookup, the cache directory, the
        // permission check and the content resolver, so a missing Context fails before any
        // capture.
        val context = contextProviderFactory?.getInstance(Context::class.java)
        if (context == null) {
            callback.onFailure(0, "context is null")
            return
        }

        // 获取截图格式
        var format = Bitmap.CompressFormat.JPEG
        // Only an exact "png" selects PNG; any other value, including null, keeps JPEG.
        if ("png" == params.format) {
            format = Bitmap.CompressFormat.PNG
        }
        // 获取截屏设置，是 组件视图 还是 webview 视图
        var bitmap: Bitmap?
        if ("screen" == params.source) {
            val activity = ContextUtils.ActivityUtils.getActivity(context)
            if (activity == null) {
                callback.onFailure(0, "context can not convert to activity")
                return
            } else {
                bitmap = ScreenshotUtils.captureActivity(activity);
            }
        } else {
            // Any source other than "screen", including null, captures the WebView registered with
            // the same provider.
            val providerFactory = contextProviderFactory
            if (providerFactory == null) {
                callback.onFailure(0, "webview is null")
                return
            }
            var webView = providerFactory.getInstance(WebView::class.java)
            if (webView == null) {
                callback.onFailure(0, "webview is null")
                return
            }
            bitmap = ScreenshotUtils.captureWebView(webView)
        }
        if (bitmap == null) {
            callback.onFailure(0, "screenshot fail")
            return
        }

        // 截屏结果类型，是存 cache 拿 filepath 还是 写入 galy 拿 url
        if ("fileURL" == params.resultType) {
            // 缓存到 cache 中
            var suffix = if (format == Bitmap.CompressFormat.JPEG) ".jpg" else ".png"
            // The name joins a millisecond timestamp to the suffix of the chosen format. For
            // example, PNG at time 123456 gives screenshot_123456.png in the cache directory.
            val file = File(context.cacheDir, generateFileName() + suffix)
            val saved = saveBitmap(file, format, bitmap)
            if (!saved) {
                callback.onFailure(0, "screenshot storage file fail")
            } else {
                var result = ScreenshotResult()
                result.url = file.toString()
                callback.onSuccess(result)
            }
        } else {
            // 写入到galy 中
            var permissionManager = PermissionManager.getInstance()
            // Any resultType other than "fileURL" lands here. Without the write-storage
            // permission, the gallery insert is skipped and the call fails.
            var permissionResult = permissionManager.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (!permissionResult) {
                callback.onFailure(0, "screenshot fail, permission deny")
                return
            }

            // insertImage returns the new entry's URL string, or null when the image could not be
            // stored, which is reported as a storage failure.
            var url = MediaStore.Images.Media.insertImage(
                context.contentResolver, bitmap, generateFileName(), null
            )
            if (url == null) {
                callback.onFailure(0, "screenshot storage file fail")
            } else {
                var result = ScreenshotResult()
                result.url = url
                callback.onSuccess(result)
            }
        }
    }

    private fun generateFileName(): String {
        return "screenshot_${System.currentTimeMillis()}"
    }

    /**
     * Writes the bitmap at quality 100 and falls back to PNG when no format is given. It returns
     * true only once the stream has been flushed and closed. File-open and write errors are logged
     * and return false, while other exceptions propagate to the caller.
     */
    private fun saveBitmap(file: File, format: Bitmap.CompressFormat?, bitmap: Bitmap): Boolean {
        try {
            val fos = FileOutputStream(file)
            if (format != null) {
                bitmap.compress(format, 100, fos)
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            fos.flush()
            fos.close()
            XLogger.info(TAG, "ScreenShotUtils capture screen successful")
            return true
        } catch (e: FileNotFoundException) {
            XLogger.error(TAG, "FileNotFoundException happens when create FileOutputStream for $file")
        } catch (e: IOException) {
            XLogger.error(TAG, "IOException happens in ScreenShotUtils line: 69")
        }
        return false
    }

    companion object {
        const val TAG = "XScreenshotMethod"
    }
}
