/*
 * A Ref2 that holds its value strongly until release sets the field to null, after which getValue
 * returns null.
 */
package app.cache.ref;

import androidx.annotation.Nullable;

public final class StrongRef<T> implements Ref2<T> {

    public T value;

    public StrongRef(@Nullable T value) {
        this.value = value;
    }

    @Override
    @Nullable
    public T getValue() {
        return value;
    }

    @Override
    public void release() {
        value = null;
    }
}
