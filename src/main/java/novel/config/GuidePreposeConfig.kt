/*
 * Holds Gson-mapped guide settings: an enable flag, a total show limit, a frequency time, a
 * chapter count that defaults to 2, and channel and name replacement strings. create() returns a
 * new default instance, not a copy.
 */
package novel.config

import com.google.gson.annotations.SerializedName

class GuidePreposeConfig {
    @SerializedName("enable")
    var enabled = false

    // 最多显示次数
    @SerializedName("totalLimitShowCount")
    var totalLimitShowCount = 0

    @SerializedName("freqTime")
    var freqTime = 0

    @SerializedName("chapterCount")
    var chapterCount = 2

    @SerializedName("replaceChannel")
    private var replaceChannel = ""

    @SerializedName("replaceName")
    private var replaceName = "免费小说"

    fun create(): GuidePreposeConfig {
        return GuidePreposeConfig()
    }
}
