/*
 * Abstract node of a doubly linked chain of handlers. Each node holds public previous and next
 * links. Subclasses implement handle, which takes a method name, its argument map and an optional
 * Context and returns a boolean, and they list the XBridgePlatformType values they support. The
 * links are plain fields with no checks, so whoever builds the chain must keep both directions
 * consistent.
 */
package app.bridge.handler;

import android.content.Context;

import com.bytedance.ies.xbridge.XBridgePlatformType;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DalneLioHandler {
    @Nullable
    public DalneLioHandler previous;
    @Nullable
    public DalneLioHandler next;

    @Nullable
    public final DalneLioHandler getNext() {
        return next;
    }

    /**
     * Sets only this node's forward link; the new neighbour's previous link is not updated here.
     */
    public final void setNext(@Nullable DalneLioHandler handler) {
        next = handler;
    }

    @Nullable
    public final DalneLioHandler getPrevious() {
        return previous;
    }

    public final void setPrevious(@Nullable DalneLioHandler handler) {
        previous = handler;
    }

    public abstract boolean handle(@NotNull String methodName, @NotNull Map<String, ? extends Object> map, @Nullable Context context);

    @NotNull
    public abstract List<XBridgePlatformType> getSupportedPlatforms();
}
