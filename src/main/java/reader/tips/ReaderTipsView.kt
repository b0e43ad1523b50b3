/*
 * Shows short tips over the reader and hides them again after 1500 ms. The view registers itself
 * as the pager's first/final listener, and d() and c() show tip 0 with the last-chapter or
 * first-chapter string. All timed work shares one main-thread Handler, so the queue clearing in
 * showTip or release also drops a pending recolor from setPageSize.
 */
package reader.tips

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.proguard.qs
import com.bytedance.novel.reader.view.NovelReaderView
import com.bytedance.novel.reader.view.tips.TipsPresenter
import app.reader.core.ReaderClient
import novel.reader.view.BaseReaderView

class ReaderTipsView(activity: Activity, client: ReaderClient, view: ViewGroup, readerView: NovelReaderView) : BaseReaderView(activity, client), qs {
    private var container: ViewGroup
    private val mainHandler: Handler
    private val autoHideDelayMs: Int
    private val tipsBackground: ViewGroup
    /**
     * Index 0 is the first-chapter tip view and index 1 is the shelf container, as filled in init.
     */
    private val tipViews: Array<View>


    override fun setPageSize(pageSize: Int) {
        super.setPageSize(pageSize)
        // Page size 5 selects a fixed dark grey at alpha 229 (255 × 0.9, truncated); any other
        // value takes its colour from calculateLayout.
        var bgColor = if(pageSize == 5) {
            ColorUtils.setAlphaComponent(Color.parseColor("#434447"), (255f * 0.9f).toInt())
        } else {
            this.calculateLayout(1, 0.8f)
        }
        // Posted to the main thread, and applied only when the background is a GradientDrawable.
        mainHandler.post {
            tipsBackground?.let {
                tipsBackground.background.let {
                    if(tipsBackground.background is GradientDrawable) {
                        val bgDrawable = tipsBackground.background as GradientDrawable
                        bgDrawable.setColor(bgColor)
                        tipsBackground.background = bgDrawable
                    }
                }
            }
        }
    }

    override fun d() {
        showTip(0, container.context.getString(R.string.tips_last_chapter))
    }

    override fun c() {
        showTip(0, container.context.getString(R.string.tips_first_chapter))
    }


    override fun release() {
        super.release()
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun showBackground() {
        if(tipsBackground.visibility != View.VISIBLE) {
            tipsBackground.visibility = View.VISIBLE
        }
    }


    fun showTip(tipIndex: Int, tipText: String?) {
        // An out-of-range index, such as 2 or -1, is ignored and no view changes.
        if(tipViews.size <= tipIndex || tipIndex < 0) {
            return
        }

        showBackground()
        // Cancels the previous auto-hide, so a tip shown 1000 ms after another stays up a full
        // 1500 ms from this call.
        mainHandler.removeCallbacksAndMessages(null)
        tipViews.forEachIndexed { index, tipView ->
            if (index == tipIndex) {
                // Text is set only when the view turns visible; a tip that is already visible
                // keeps its old text.
                if (tipView.visibility != View.VISIBLE) {
                    tipView.visibility = View.VISIBLE
                    if (tipView is TextView) {
                        tipView.text = tipText
                    }
                    tipView.invalidate()
                    tipView.requestLayout()
                }
            } else {
                if (tipView.visibility != View.GONE) {
                    tipView.visibility = View.GONE
                }
            }
        }
        hideTipsDelayed(autoHideDelayMs)
    }

    fun hideTipsDelayed(delayMs: Int) {
        // After showTip the background is visible, so from there the hide is always scheduled.
        if(tipsBackground.visibility != View.GONE) {
            mainHandler.postDelayed({
                tipsBackground.visibility = View.GONE
                tipViews.forEach {
                    it.visibility = View.GONE
                }
            }, delayMs.toLong())
        }
    }

    init {
        this.container = view
        this.mainHandler = Handler(Looper.getMainLooper())
        this.autoHideDelayMs = 1500
        bindPresenter(TipsPresenter(this))
        this.tipsBackground = container.findViewById(R.id.novel_tips_bg)
        this.tipViews = arrayOf(
                container.findViewById(R.id.novel_tips_first_chapter),
                container.findViewById(R.id.novel_tip_shelf_container)
        )
        readerView.pager.setFirstFinalListener(this)
    }
}
