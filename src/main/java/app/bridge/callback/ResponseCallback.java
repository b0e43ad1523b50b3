/*
 * Single-method callback handed a BridgeResponse, which may be null.
 */
package app.bridge.callback;

import org.jetbrains.annotations.Nullable;

import app.bridge.result.BridgeResponse;

public interface ResponseCallback {
    void onResponse(@Nullable BridgeResponse response);
}
