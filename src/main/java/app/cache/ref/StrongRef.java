package app.cache.ref;

import v.c.a.e;

public final class StrongRef<T> implements Ref2<T> {

    public T value;

    public StrongRef(@e T value) {
        this.value = value;
    }

    @Override
    @e
    public T getValue() {
        return value;
    }

    @Override
    public void release() {
        value = null;
    }
}
