/*
 * Keeps one provider per class key and returns the values those providers yield. Replacing or
 * removing a key releases the provider it held. putValue wraps values in StrongRef,
 * putWrappedValue wraps them in WeakRef, and putFactory stores a function.
 */
package app.cache.ref

class ProviderRegistry {
    private val providers = mutableMapOf<Class<*>, Ref2<*>>()

    /**
     * 创建一个Provider的Registry 的复制
     */
    public fun copy(): ProviderRegistry {
        // Only the map entries are copied, so the original and the copy hold the same provider
        // objects.
        return ProviderRegistry().also {
            it.putAll(this)
        }
    }

    public fun <T : Any> getProvider(clazz: Class<T>): Ref2<T>? {
        return providers[clazz] as Ref2<T>?
    }

    public fun <T : Any> hasProvider(clazz: Class<T>): Boolean {
        return providers.containsKey(clazz)
    }

    public fun getClasses(): Iterable<Class<*>> {
        return providers.keys
    }

    public fun putAll(other: ProviderRegistry) {
        providers.putAll(other.providers)
    }

    public fun <T : Any> getInstance(clazz: Class<T>): T? {
        // Returns null when there is no provider, when the provider yields null, or when the value
        // is not an instance of clazz.
        val provider = getProvider(clazz) ?: return null
        val value = provider.value ?: return null
        return if (clazz.isAssignableFrom(value::class.java))
            clazz.cast(value)
        else null
    }

    public fun <T : Any> putValue(clazz: Class<T>, item: T?) {
        putProvider(clazz, StrongRef(item))
    }

    public fun <T : Any> putProvider(clazz: Class<T>, provider: Ref2<out T?>) {
        val old = providers[clazz]
        // The identity check keeps a provider from being released when that same provider is put
        // again under its key.
        if (old != null && old !== provider) {
            old.release()
        }
        providers[clazz] = provider
    }

    public fun <T : Any> putFactory(clazz: Class<T>, provider: () -> (T?)) {
        providers[clazz]?.release()
        providers[clazz] = FunctionProvider(provider)
    }

    public fun <T : Any> putWrappedValue(clazz: Class<T>, item: T?) {
        putProvider(clazz, WeakRef(item))

    }

    public fun clear() {
        // Entries are dropped without calling release, unlike removeProvider.
        providers.clear()
    }

    public fun <T : Any> removeProvider(clazz: Class<T>) {
        providers[clazz]?.release()
        providers.remove(clazz)
    }

    private class FunctionProvider(
        private val function: () -> Any?,
    ) : Ref2<Any?> {
        /**
         * The function runs on every lookup, so each getInstance call may return a different
         * object. Its release does nothing.
         */
        override fun getValue(): Any? = function.invoke()

        override fun release() {

        }

    }

}
