/*
 * Wraps access to a single XBridgeMethod, which implementations must return as non-null.
 */
package app.bridge;

import com.bytedance.ies.xbridge.XBridgeMethod;

import org.jetbrains.annotations.NotNull;

public interface BridgeMethodHolder {
    @NotNull
    XBridgeMethod getBridgeMethod();
}
