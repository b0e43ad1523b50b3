/*
 * Wraps a TTNtExpressObject as an eu entry in the same way as the express ad: a(activity, client)
 * installs the listener and dislike callback and renders once while f() returns 0, the listener
 * records the view and size on success, and n() destroys the object. The listener's a, b, c and d
 * are handled as click, render failure, render success and show, matching their log text.
 */
package reader.ad.nativead.data

import android.app.Activity
import android.os.SystemClock
import android.view.View
import app.reader.ad.vfdislike.AbsVfDislikeCallback
import com.bykv.vk.openvk.TTNtExpressObject
import com.bytedance.novel.proguard.cj
import com.bytedance.novel.proguard.eu
import com.bytedance.novel.proguard.gt

class NativeAdData(
    private val nativeAd: TTNtExpressObject,
    type: String,
    client: gt
) : eu(type, client) {

    private val listener =
        object : TTNtExpressObject.ExpressNtInteractionListener {
            override fun a(view: View?, type: Int) {
                cj.b("NovelSdk.ad.NovelAdData", "onAdClicked $type")
                p()
            }

            override fun b(view: View?, msg: String?, code: Int) {
                cj.a("NovelSdk.ad.NovelAdData", "onRenderFail:code=$code, msg=$msg")
                a(3)
            }

            override fun c(nativeView: View?, w: Float, h: Float) {
                cj.b("NovelSdk.ad.NovelAdData", "onRenderSuccess $w,$h")
                // The view is taken from the object only here, after a successful render, together
                // with its width and height.
                a(nativeAd.expressNtView)
                a(w)
                b(h)
                a(2)
                val current = d()
                if (current != null) {
                    current.q()
                } else {
                    h()?.also {
                        a(it)
                    }
                }
            }

            override fun d(view: View?, type: Int) {
                cj.b("NovelSdk.ad.NovelAdData", "${c()?.title},onAdShow $type")
                a(SystemClock.elapsedRealtime())
                o()
            }
        }

    override fun m(): String {
        return when (nativeAd.imageMode) {
            5, 15 -> "video"
            else -> "image"
        }
    }

    override fun a(activity: Activity?, client: gt) {
        // only an ad that has not started rendering yet is rendered
        if (f() == 0) {
            nativeAd.setExpressInteractionListener(listener)
            // On a dislike choice, a(true) is called first, then E0 on whatever client.a()?.get()
            // yields if present, then a(position, value). Unlike the express ad, the base
            // onSelected is not called.
            nativeAd.setDislikeCallback(activity, object : AbsVfDislikeCallback() {
                override fun onSelected(position: Int, value: String) {
                    cj.b(
                        "NovelSdk.ad.NovelAdData",
                        "dislike onSelected $position  $value ----> ${e()}"
                    )
                    a(true)
                    client.a()?.get()?.E0()
                    a(position, value)
                }
            })
            cj.b("NovelSdk.ad.NovelAdData", "render start")
            nativeAd.render()
            a(1)
        } else {
            cj.b("NovelSdk.ad.NovelAdData", "ignore preDraw because state=${f()}")
        }
    }

    /**
     * Runs whatever f() returns, so release does not depend on whether rendering started.
     */
    override fun n() {
        cj.b(
            "NovelSdk.ad.NovelAdData",
            "release ${c()?.title} ad ${f()}"
        )
        nativeAd.destroy()
        a(4)
    }
}
