/*
 * Base failure result whose defaults carry no details: an empty body, a fresh empty header map,
 * and null error, status code and message. Subclasses override the getters they have data for.
 */
package app.bridge.result;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BridgeFailure {
    @NotNull
    public LinkedHashMap<String, String> getHeaders() {
        // A new map is built on every call, so a caller that edits it does not change what later
        // calls return.
        return new LinkedHashMap();
    }

    @Nullable
    public Throwable getError() {
        return null;
    }

    @NotNull
    public String getBody() {
        return "";
    }

    @Nullable
    public Integer getStatusCode() {
        return null;
    }

    @Nullable
    public String getMessage() {
        return null;
    }
}
