/*
 * Listener notified with a non-null NativeEvent through its single onEvent method.
 */
package app.bridge.event;

import org.jetbrains.annotations.NotNull;

public interface BridgeEventListener {
    void onEvent(@NotNull NativeEvent nativeEvent);
}
