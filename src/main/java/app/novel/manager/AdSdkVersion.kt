/*
 * Returns the ad SDK version string, read from TTVfSdk when ec.a() is true and from TTAdSdk
 * otherwise.
 */
package app.novel.manager

import com.bykv.vk.openvk.TTVfSdk
import com.bytedance.novel.proguard.ec
import com.bytedance.sdk.openadsdk.TTAdSdk

object AdSdkVersion {

    fun getSdkVersion(): String = if(ec.a()) TTVfSdk.getVfManager().sdkVersion else TTAdSdk.getAdManager().sdkVersion

}
