/*
 * The operations the app calls on the novel module: setup through initSdk, placing novel views
 * into a given ViewGroup, opening books or URLs, providing a fragment, and loading lists
 * asynchronously through NovelCallback.
 */
package novel.api

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qianfanyun.base.pangolin.novel.NovelConstants

/**
 * What the app asks of the novel module.
 */
interface NovelModule {
    /**
     * Takes the app and SDK settings in one call. The interface itself does not enforce any order
     * with the other methods.
     */
    fun initSdk(
        application: Application, appId: String, debug: Boolean, sideId: String, appName: String,
        adDebug: Boolean, sdkJsonName: String, versionName: String, versionCode: Int
    )

    fun startNovel()
    fun showIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup)
    fun prepareView(context: Context)
    fun openUrl(context: Context, url: String)
    fun getNovelFragment(): Fragment
    fun release()
    fun openBook(id: String)
    fun openNovel(context: Context, id: String)
    fun openNovelDetail(id: String)
    fun showBanner(context: Context, viewGroup: ViewGroup)
    fun showFloatIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup)
    fun showNovelCard(context: Context, novelCardType: NovelConstants, novelCardStyle: NovelConstants, viewGroup: ViewGroup)
    fun showNovelButton(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup)
    fun showNovelMenu(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup)
    /**
     * The results arrive as NovelItem lists through the callback's onSuccess. This is the only
     * callback method.
     */
    fun loadNovelTags(callback: NovelCallback<List<NovelItem>>)
    fun loadBookList(callback: NovelCallback<List<NovelItem>>)
}
