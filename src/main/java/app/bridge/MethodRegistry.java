/*
 * Name-keyed lookup and registration of bridge method holders: getMethod may return null for an
 * unknown name, while getMethods exposes the full name-to-holder map that registerMethod adds to.
 */
package app.bridge;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MethodRegistry {
    @Nullable
    BridgeMethodHolder getMethod(@NotNull String name);

    @NotNull
    Map<String, BridgeMethodHolder> getMethods();

    void registerMethod(@NotNull String name, @NotNull BridgeMethodHolder bridgeMethodHolder);
}
