/*
 * A Ref2 backed by a WeakReference, so getValue returns null once the value has been collected,
 * after release, or when it was null to begin with.
 */
package app.cache.ref;

import java.lang.ref.WeakReference;

import androidx.annotation.Nullable;

public final class WeakRef<T> implements Ref2<T> {

    public WeakReference<T> reference;

    public WeakRef(@Nullable T value) {
        // A null value stores no reference at all, and getValue checks for that case.
        reference = (value == null) ? null : new WeakReference<>(value);
    }

    @Override
    @Nullable
    public T getValue() {
        return (reference != null) ? reference.get() : null;
    }

    @Override
    public void release() {
        if (reference != null) {
            reference.clear();
        }
        reference = null;
    }
}
