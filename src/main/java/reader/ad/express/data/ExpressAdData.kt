/*
 * Wraps a TTNativeExpressAd as an eu entry: a(activity, client) installs the interaction and
 * dislike callbacks and starts rendering, the listener stores the rendered view and its size on
 * success, and n() destroys the ad. The integers passed to a mark progress: 1 after render() is
 * called, 2 on render success, 3 on render failure and 4 after release. Rendering starts only
 * while f() returns 0.
 */
package reader.ad.express.data

import android.app.Activity
import android.os.SystemClock
import android.view.View
import app.reader.ad.dislike.AbsDislikeCallback
import app.novel.manager.NovelManager
import com.bytedance.novel.proguard.cj
import com.bytedance.novel.proguard.eu
import com.bytedance.novel.proguard.gt
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class ExpressAdData(
    private val expressAd: TTNativeExpressAd,
    type: String,
    client: gt
) : eu(type, client) {

    /**
     * Receives clicks, shows and render results from the ad SDK once a(activity, client) registers
     * it.
     */
    private val listener =
        object : TTNativeExpressAd.ExpressAdInteractionListener {

            override fun onAdClicked(view: View?, type: Int) {
                cj.b("NovelSdk.ad.NovelAdData", "onAdClicked $type")
                p()
                // Reports the request id from the ad's media extra info, or an empty string when
                // the map or key is absent, together with client.v().c().b() plus one.
                NovelManager.getCallback()?.onExpressAdClick(
                    expressAd.mediaExtraInfo?.get("request_id")?.toString()
                        ?: "", client.v().c().b() + 1
                )
            }

            override fun onAdShow(view: View?, type: Int) {
                cj.b("NovelSdk.ad.NovelAdData", "${c()?.title},onAdShow $type")
                // Passes the monotonic time since boot, which does not jump when the wall clock
                // changes.
                a(SystemClock.elapsedRealtime())
                o()
                NovelManager.getCallback()?.onExpressAdClick(
                    expressAd.mediaExtraInfo?.get("request_id")?.toString()
                        ?: "", client.v().c().b() + 1
                )
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                cj.a("NovelSdk.ad.NovelAdData", "onRenderFail:code=$code, msg=$msg")
                a(3)
            }

            override fun onRenderSuccess(nativeView: View?, w: Float, h: Float) {
                cj.b("NovelSdk.ad.NovelAdData", "onRenderSuccess $w,$h，${g()}")
                a(expressAd.expressAdView)
                a(w)
                b(h)
                a(2)
                // When d() returns an object, its q() is called. Otherwise a non-null result of
                // h() is handed to a, and if both are null nothing more happens.
                val current = d()
                if (current != null) {
                    current.q()
                } else {
                    h()?.also {
                        a(it)
                    }
                }
            }
        }

    override fun m(): String {
        // Image modes 5 and 15 give video; every other mode, unknown ones included, gives image.
        return when (expressAd.imageMode) {
            5, 15 -> "video"
            else -> "image"
        }
    }

    override fun a(activity: Activity?, client: gt) {
        // only an ad that has not started rendering yet is rendered
        if (f() == 0) {
            expressAd.setExpressInteractionListener(listener)
            expressAd.setDislikeCallback(activity, object : AbsDislikeCallback() {
                override fun onSelected(position: Int, value: String) {
                    super.onSelected(position, value)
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
            expressAd.render()
            a(1)
        } else {
            cj.b("NovelSdk.ad.NovelAdData", "ignore preDraw because state=${f()}")
        }
    }

    override fun n() {
        cj.b(
            "NovelSdk.ad.NovelAdData",
            "release ${c()?.title} ad ${f()}"
        )
        expressAd.destroy()
        a(4)
    }
}
