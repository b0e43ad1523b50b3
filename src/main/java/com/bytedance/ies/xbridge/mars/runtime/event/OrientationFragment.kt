/*
 * Adds a fragment to the host activity that reports screen orientation to the bridge event center.
 * install takes a Context from the registry, turns it into a FragmentActivity and commits the
 * fragment, throwing RuntimeInstallException if any of these steps fails. Once attached, the
 * fragment posts an x.screenOrientation event immediately and again on each configuration change.
 */
package com.bytedance.ies.xbridge.mars.runtime.event

import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bridge.event.TimedEvent
import app.bridge.sdk.core.util.data.json.JsonParams
import app.bridge.mapper.ContextUtils
import app.cache.ref.ProviderRegistry
import com.bytedance.ies.xbridge.event.EventCenter
import com.bytedance.ies.xbridge.mars.runtime.RuntimeInstallException
import org.json.JSONObject

class OrientationFragment : Fragment() {

    companion object Installer {

        fun install(providerFactory: ProviderRegistry) {
            val context = providerFactory.getInstance(Context::class.java)
            if (context == null) {
                throw RuntimeInstallException("install bridge event but context is null")
            }
            val activity =
                ContextUtils.toActivity(context) ?: throw RuntimeInstallException("install bridge event but context can not convert to activity")

            //install monitor to activity
            val fragmentActivity = activity as? FragmentActivity
                ?: throw RuntimeInstallException("install bridge event but Activity can not convert to FragmentActivity")

            // commit runs asynchronously, so onAttach and the first event come later; calling
            // install twice adds a second fragment and sends each event twice.
            fragmentActivity.supportFragmentManager.beginTransaction()
                .add(OrientationFragment(), OrientationFragment::class.java.simpleName)
                .commit()
        }
    }

    private fun dispatchOrientation(orientation: Int) {
        // Any value other than landscape, including ORIENTATION_UNDEFINED, is reported as
        // portrait.
        val orientationStr = when(orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> "portrait"
        }
        val jsonObject = JSONObject()
        jsonObject.put("orientation", orientationStr)
        val paramsProvider = JsonParams(jsonObject)
        // The event carries the current wall-clock time in milliseconds and params such as
        // {"orientation":"landscape"}.
        val event = TimedEvent("x.screenOrientation", System.currentTimeMillis(), paramsProvider)
        EventCenter.a(event)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val configuration = context.resources.configuration
        // Sends the orientation on attach so listeners get the starting state before any change.
        dispatchOrientation(configuration.orientation)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Fires on any configuration change the activity handles without being recreated, so the
        // same orientation may be sent again.
        super.onConfigurationChanged(newConfig)
        dispatchOrientation(newConfig.orientation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
