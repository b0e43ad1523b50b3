/*
 * Worker-thread callbacks reporting ad routing outcomes, each with an optional string map and
 * exception.
 */
package ads.routing

import androidx.annotation.WorkerThread

interface AdRoutingCallback {
    @WorkerThread
    fun onRoutingResult(routingInfo: Map<String, String>?, exception: Exception?)

    @WorkerThread
    fun onRoutingError(routingInfo: Map<String, String>?, exception: Exception?)
}
