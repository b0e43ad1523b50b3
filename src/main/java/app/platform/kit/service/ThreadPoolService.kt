package app.platform.kit.service

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Named executors, one per name, made on first use.
 */
class ThreadPoolService {
    private val executors = HashMap<String, ExecutorService>()

    /**
     * Synchronized so two first calls for one name share one executor; each cached pool adds
     * threads as needed.
     */
    @Synchronized
    fun getExecutor(name: String): ExecutorService = executors.getOrPut(name) { Executors.newCachedThreadPool() }
}
