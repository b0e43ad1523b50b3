/*
 * transform runs again on each getValue call. Once the referent has been collected or release has
 * run, getValue returns null without calling transform.
 */
package app.cache.ref

import java.lang.ref.WeakReference

/**
 * 基于弱引用的Provider，value取出后会经过transform
 */
public class WeakProvider<T : Any, R>(
    value: T,
    private val transform: (T) -> R,
) : Ref2<R> {
    private var ref: WeakReference<T>? = WeakReference(value)
    override fun getValue(): R? {
            val referent: T = this.ref?.get() ?: return null
            return transform(referent)
        }

    override fun release() {
        ref?.clear()
        ref = null
    }

}
