/*
 * Releasable value holder whose getValue may return null.
 */
package app.cache.ref;

import bridge.host.Releasable;

import androidx.annotation.Nullable;

public interface Ref2<T> extends Releasable {

    @Nullable
    T getValue();
}
