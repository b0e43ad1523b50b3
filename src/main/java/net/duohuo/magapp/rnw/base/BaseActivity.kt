package net.duohuo.magapp.rnw.base

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import androidx.core.view.WindowCompat
import com.qianfanyun.base.wedgit.LoadingView
import lib.debug.function.DebugFunction
import net.duohuo.magapp.rnw.wedgit.slideback.SwipePanel

/**
 * The screens' base: setAppTheme runs before the window is made, then init builds the screen.
 * mLoadingView lies over the content set by setContentView (or by a view binding from binding()), below its title row.
 */
abstract class BaseActivity : AppCompatActivity() {
    protected lateinit var mContext: Context
    protected lateinit var mLoadingView: LoadingView
    private var slideBack: GestureDetector? = null
    private var onSlideBack: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate: after it, the theme would come too late for the window.
        setAppTheme()
        super.onCreate(savedInstanceState)
        mContext = this
        // Made before init, so the setContentView that init calls can lay it over the content.
        mLoadingView = LoadingView(this)
        init(savedInstanceState)
    }

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun setAppTheme()

    /** Called before a screen's binding becomes its content: a screen adds views of its own here. */
    open fun initExtraViews() {
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        coverWithLoadingView()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        coverWithLoadingView()
    }

    private fun coverWithLoadingView() {
        (mLoadingView.parent as ViewGroup?)?.removeView(mLoadingView)
        val content = findViewById<ViewGroup>(android.R.id.content)!!
        content.addView(mLoadingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The states lie below the title row (the first row of a vertical layout): its back stays reachable.
        val root = content.getChildAt(0)
        if (root is LinearLayout && root.orientation == LinearLayout.VERTICAL && root.childCount > 0) {
            // Follows the title's bottom on every layout change of the title.
            root.getChildAt(0).addOnLayoutChangeListener { title, _, _, _, _, _, _, _, _ -> mLoadingView.translationY = title.bottom.toFloat() }
        }
    }

    /** The screen's view binding, inflated and set as its content on first use. */
    protected inline fun <reified T : ViewBinding> binding(): Lazy<T> = lazy {
        (T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T)
            .also {
                // Before setContentView, so views added here are in place when the content is set
                // and covered.
                initExtraViews()
                setContentView(it.root)
            }
    }

    /** A fling to the right that starts at the left edge closes the screen. */
    fun setSlideBack() {
        // 24 dp in pixels: 72 px at density 3.
        val edge = 24 * resources.displayMetrics.density
        slideBack = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Horizontal travel must be over three times the vertical: 300 px right with 90 px
                // drift counts, with 120 px it doesn't.
                if (e1 != null && e1.x <= edge && e2.x - e1.x > 3 * Math.abs(e2.y - e1.y) && velocityX > 0) {
                    // A listener set by the overloads below takes the place of finish.
                    onSlideBack?.invoke() ?: finish()
                    return true
                }
                return false
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // An event the detector consumes never reaches the views below.
        return slideBack?.onTouchEvent(ev) == true || super.dispatchTouchEvent(ev)
    }

    /** This screen's debug menu actions. */
    val debugFunctions = ArrayList<DebugFunction>()

    fun addDebugFunction(function: DebugFunction) {
        debugFunctions.add(function)
    }

    /** The edge fling hands a SwipePanel to the listener instead of closing the screen. */
    fun setSlideBack(listener: SwipePanel.OnSlideBackListener) {
        setSlideBack()
        // Each fling hands the listener a new SwipePanel.
        onSlideBack = { listener.onSlideBack(SwipePanel(this), SwipePanel.LEFT) }
    }

    fun setSlideBack(listener: SwipePanel.OnFullSwipeListener) {
        setSlideBack()
        onSlideBack = { listener.onFullSwipe(SwipePanel(this), SwipePanel.LEFT) }
    }

    /** Dark (true) or light status bar icons. */
    fun setStatusBarIconDark(dark: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = dark
    }
}
