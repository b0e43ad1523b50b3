/*
 * Receives the outcome of a bridge request: a failure brings an optional status code and a
 * required error, and a success brings the JSON body, ordered response headers and an optional
 * status code.
 */
package app.bridge.callback;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface BridgeCallback {
    void onFailure(@Nullable Integer statusCode, @NotNull Throwable error);

    void onSuccess(@NotNull JSONObject json, @NotNull LinkedHashMap<String, String> headers, @Nullable Integer statusCode);
}
