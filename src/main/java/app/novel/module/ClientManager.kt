/*
 * Base for managers bound to a gt client. attachClient must run before client or getManager is
 * used, because client is lateinit. init runs right after the client is assigned.
 */
package app.novel.module

import com.bytedance.novel.proguard.gt

abstract class ClientManager {

    lateinit var client: gt

    var isDestroy = false

    fun attachClient(client: gt) {
        this.client = client
        init()
    }

    fun <T : ClientManager> getManager(
        cls: Class<T>
    ): T {
        return client.a(cls)
    }

    abstract fun init()

    open fun onDestroy() {
        isDestroy = true
    }

}
