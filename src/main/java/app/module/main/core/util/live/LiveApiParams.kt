package app.module.main.core.util.live

/** The common query values each LiveApi request carries. */
object LiveApiParams {
    /**
     * A new map each call holding only platform=android; every function below gives these same
     * values.
     */
    private fun params(): Map<String, String> = mapOf("platform" to "android")

    fun liveInfoParams() = params()
    fun addGoodsParams() = params()
    fun updateLiveParams() = params()
    fun startLiveParams() = params()
    fun liveStatusParams() = params()
}
