/*
 * Joins the JS bridge to the app at startup in three steps. It registers host services with
 * OneKitApp: app name and version, device id, event logging and a thread pool. It then installs
 * the host depends through BridgeDependencies and registers each bridge method class on all
 * platforms through BridgeRegistry. The Application is kept in a field for other code to read.
 */
package app.bridge

import android.app.Application
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import app.bridge.handler.BridgeDependencies
import app.bridge.network.HostContextDependImpl
import app.bridge.network.HostLogDependImpl
import app.bridge.network.HostOpenDependImpl
import app.bridge.network.HostThreadPoolDependImpl
import app.bridge.network.handler.ApiParamsMethod
import app.bridge.network.handler.HttpBridgeMethod
import app.platform.kit.OneKitApp
import app.platform.kit.service.DeviceIdProvider
import app.platform.kit.service.EventLogger
import app.platform.kit.service.ThreadPoolService
import app.storage.method.RemoveStorageItemMethodImpl
import app.storage.method.SetStorageItemMethod
import app.storage.method.StorageInfoMethodImpl
import app.storage.method.StorageItemMethodImpl
import bridge.system.CheckPermissionMethodImpl
import bridge.system.MakePhoneCallMethodImpl
import bridge.system.RemoveCalendarEventMethodImpl
import bridge.system.SendSmsMethodImpl
import bridge.system.SetCalendarEventMethodImpl
import com.bytedance.ies.xbridge.mars.runtime.depend.MarsNetworkDepend
import com.volcengine.onekit.service.AppInfo
import common.tools.util.Logger
import dalnelio.method.screenshot.ScreenshotMethod
import i.f.f.a.n.eventbridge.EmitEventMethod
import i.f.f.a.n.eventbridge.EmitEventMethodDeprecated
import i.f.f.a.n.eventbridge.SendEventMethod
import i.f.f.a.n.eventbridge.SubscribeEventMethod
import i.f.f.a.q.method.GetAppInfoMethodImpl
import i.f.f.a.q.method.GetSettingsMethodImpl
import reader.bridge.ClickReaderAtPointMethod
import reader.bridge.GetCurrentNovelInfoMethod
import reader.bridge.GetCurrentReaderConfigMethod
import reader.bridge.UpdateReaderMethod

/**
 * Joins the JS bridge to the app when it starts: the services the host depends read (OneKitApp),
 * the host depends (BridgeDependencies) and every method class (BridgeRegistry, all platforms).
 */
object BridgeInit {
    /**
     * lateinit: reading it before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    @JvmStatic
    fun init(app: Application) {
        // Set first, so the field is filled before any of the registrations below.
        application = app
        // Read once with no flags, since only the version name and code are needed; the AppInfo
        // methods read this same snapshot.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        OneKitApp.INSTANCE.register(AppInfo::class.java, object : AppInfo {
            // The label is loaded again on each call rather than kept.
            override fun getAppName(): String = app.applicationInfo.loadLabel(app.packageManager).toString()
            // PackageInfoCompat gives the long version code on every API level, including the
            // major part on newer systems.
            override fun getVersionCode(): Long = PackageInfoCompat.getLongVersionCode(info)
            // A null versionName becomes an empty string.
            override fun getVersionName(): String = info.versionName ?: ""
        })
        OneKitApp.INSTANCE.register(DeviceIdProvider::class.java, DeviceIdProvider {
            // The device's ANDROID_ID, or an empty string when the system returns null.
            Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        })
        // Logs each event's name with its details turned into a string.
        OneKitApp.INSTANCE.register(EventLogger::class.java, EventLogger { name, details -> Logger.info(name, details.toString()) })
        OneKitApp.INSTANCE.register(ThreadPoolService::class.java, ThreadPoolService())

        // The builder collects five depends, and install puts them in place.
        BridgeDependencies.create()
            .withContextDepend(HostContextDependImpl())
            .withLogDepend(HostLogDependImpl())
            .withOpenDepend(HostOpenDependImpl())
            .withThreadPoolDepend(HostThreadPoolDependImpl())
            .withNetworkDepend(MarsNetworkDepend())
            .install()

        // Twenty-two method classes, registered as classes rather than instances, each on every
        // platform type.
        listOf(
            ApiParamsMethod::class.java, HttpBridgeMethod::class.java,
            SetStorageItemMethod::class.java, StorageItemMethodImpl::class.java,
            StorageInfoMethodImpl::class.java, RemoveStorageItemMethodImpl::class.java,
            SubscribeEventMethod::class.java, EmitEventMethodDeprecated::class.java,
            EmitEventMethod::class.java, SendEventMethod::class.java,
            ScreenshotMethod::class.java, GetAppInfoMethodImpl::class.java, GetSettingsMethodImpl::class.java,
            CheckPermissionMethodImpl::class.java, MakePhoneCallMethodImpl::class.java, SendSmsMethodImpl::class.java,
            SetCalendarEventMethodImpl::class.java, RemoveCalendarEventMethodImpl::class.java,
            GetCurrentNovelInfoMethod::class.java, GetCurrentReaderConfigMethod::class.java,
            UpdateReaderMethod::class.java, ClickReaderAtPointMethod::class.java
        ).forEach { BridgeRegistry.registerOnAllPlatforms(it) }
    }
}
