package app.cache.ref;

import bridge.host.Releasable;

import v.c.a.e;

public interface Ref2<T> extends Releasable {

    @e
    T getValue();
}
