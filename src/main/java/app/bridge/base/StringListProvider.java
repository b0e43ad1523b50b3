package app.bridge.base;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v.c.a.d_2;

public abstract class StringListProvider {

    public @d_2
    List<String> getNames() {
        return CollectionsKt.emptyList();
    }
}
