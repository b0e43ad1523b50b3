package app.bridge.storage

/**
 * Lazy load holder: creates the value once on the first [get] and then drops the creator
 */
open class LazyHolder<T : Any, A>(creator: (A) -> T) {

    @Volatile
    private var value: T? = null

    private var creator: ((A) -> T)? = creator

    fun get(appContext: A): T {
        val existing = value
        if (existing != null) return existing
        // Double-checked locking. The value is read again under the lock, so concurrent first
        // callers run the creator only once.
        synchronized(this) {
            var created = value
            if (created == null) {
                if (creator != null) {
                    created = creator!!.invoke(appContext)
                    value = created
                    // The creator is dropped after use so that anything it captured can be
                    // released. A later get then returns the cached value.
                    creator = null
                } else {
                    throw NullPointerException()
                }
            }
            return created
        }
    }
}
