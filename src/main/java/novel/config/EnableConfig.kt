/*
 * Holds one Gson-mapped enable flag; create() returns a fresh default instance.
 */
package novel.config

import com.google.gson.annotations.SerializedName

class EnableConfig {
    @SerializedName("enable")
    var enabled = false

    fun create(): EnableConfig {
        return EnableConfig()
    }
}
