/*
 * Groups three nested Gson-mapped configs under their JSON keys; each starts as a default
 * instance, so a missing key leaves defaults rather than null.
 */
package novel.config

import com.google.gson.annotations.SerializedName

class NovelChannelConfig {
    @SerializedName("novel_channel_common_config")
    var commonConfig = SwitchConfig()
    @SerializedName("android_novel_net_config")
    var netConfig = NetConfig()
    @SerializedName("novel_channel_guide_prepose")
    private var guidePreposeConfig = GuidePreposeConfig()

    fun create(): NovelChannelConfig {
        return NovelChannelConfig()
    }
}
