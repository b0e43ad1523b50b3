package app.cache.ref;

import app.common.Releasable;

import v.c.a.e;

public interface Ref2<T> extends Releasable {

    @e
    T getValue();
}
