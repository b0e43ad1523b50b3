/*
 * Holds the Gson-mapped check_url_paths list, which is empty by default.
 */
package novel.config

import com.google.gson.annotations.SerializedName

class NetConfig {

    @SerializedName("check_url_paths")
    private var checkUrlPaths: List<String> = listOf()
}
