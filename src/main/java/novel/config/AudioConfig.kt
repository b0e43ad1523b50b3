/*
 * Holds audio settings Gson fills from JSON; create() returns a new default instance.
 */
package novel.config

import com.google.gson.annotations.SerializedName

class AudioConfig {
    @SerializedName("enable_new_audio")
    var enableNewAudio = false

    @SerializedName("extra_info")
    private var extraInfo: String = ""

    fun create(): AudioConfig {
        return AudioConfig()
    }
}
