/*
 * Abstract base whose getNames returns an empty list unless a subclass overrides it.
 */
package app.bridge.base;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.annotation.NonNull;

public abstract class StringListProvider {

    public @NonNull
    List<String> getNames() {
        return CollectionsKt.emptyList();
    }
}
