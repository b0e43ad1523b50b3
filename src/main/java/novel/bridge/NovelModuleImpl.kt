/*
 * Implements NovelModule by delegating each call to NovelUtils or NovelSdkInitializer. Every
 * method except startNovel wraps its delegate in try/catch, so exceptions are printed rather than
 * passed to callers. initSdk is the setup path: it configures analytics, then starts the ad SDK,
 * whose success callback in turn configures the Pangolin novel SDK. startNovel then starts
 * analytics. getNovelFragment is the only method that returns a value, and it falls back to an
 * empty Fragment on failure.
 */
package novel.bridge

import android.app.Application
import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.qianfanyun.base.pangolin.novel.NovelConstants
import com.qianfanyun.cloudnovel.NovelUtils

import novel.api.NovelCallback
import novel.api.NovelItem
import novel.api.NovelModule

/**
 * 小说模块实现类
 */
class NovelModuleImpl : NovelModule {

    override fun initSdk(
        application: Application,
        appId: String,
        debug: Boolean,
        sideId: String,
        appName: String,
        adDebug: Boolean,
        sdkJsonName: String,
        versionName: String,
        versionCode: Int
    ) {
        // Both initializers share one try block. If initNovel throws, initAdSdk is skipped, so
        // neither the ad SDK nor the novel SDK configured from its callback is started.
        try {
            // 使用桥接器初始化SDK
            NovelSdkInitializer.initNovel(application, appId, debug)
            // Novel SDK setup happens only when the ad SDK reports success through AdInitCallback,
            // which uses appName, versionName, versionCode and sdkJsonName.
            NovelSdkInitializer.initAdSdk(application, sideId, appName, adDebug, sdkJsonName, versionName, versionCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startNovel() {
        // Unlike the other methods, this one has no try/catch, so an exception from starting
        // analytics reaches the caller.
        NovelSdkInitializer.preloadNovel()
    }

    override fun showIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {
        try {
            NovelUtils.showIcon(context, novelIconType, viewGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun prepareView(context: Context) {
        try {
            NovelUtils.prepareView(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openUrl(context: Context, url: String) {
        try {
            NovelUtils.openUrl(context, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getNovelFragment(): Fragment {
        return try {
            NovelUtils.getNovelFragment()
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback keeps the non-null return type: callers get an empty Fragment instead
            // of an exception when NovelUtils fails.
            Fragment()
        }
    }

    override fun release() {
        try {
            NovelUtils.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openBook(id: String) {
        try {
            NovelUtils.openBook(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openNovel(context: Context, id: String) {
        try {
            NovelUtils.openNovel(context, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openNovelDetail(id: String) {
        try {
            NovelUtils.openNovelDetail(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showBanner(context: Context, viewGroup: ViewGroup) {
        try {
            NovelUtils.showBanner(context, viewGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showFloatIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {
        try {
            NovelUtils.showFloatIcon(context, novelIconType, viewGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showNovelCard(
        context: Context,
        novelCardType: NovelConstants,
        novelCardStyle: NovelConstants,
        viewGroup: ViewGroup
    ) {
        try {
            NovelUtils.showNovelCard(context, novelCardType, novelCardStyle, viewGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showNovelButton(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {
        try {
            NovelUtils.showNovelButton(context, novelIconType, viewGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showNovelMenu(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {
        try {
            NovelUtils.showNovelMenu(context, novelIconType, viewGroup)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadNovelTags(callback: NovelCallback<List<NovelItem>>) {
        try {
            // On failure this method only prints the exception and does not call the callback
            // itself, so a caller waiting on it may get no result.
            NovelUtils.loadNovelTags(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadBookList(callback: NovelCallback<List<NovelItem>>) {
        try {
            // Same failure behaviour as loadNovelTags: the callback is not called here when
            // NovelUtils throws.
            NovelUtils.loadBookList(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
