/*
 * Base response result with neutral defaults for subclasses to override: an empty body, a fresh
 * header map, and no stream or error. The status code defaults to 0, because it is a primitive int
 * and cannot be null.
 */
package app.bridge.result;

import java.io.InputStream;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BridgeResponse {
    @NotNull
    public LinkedHashMap<String, String> getHeaders() {
        return new LinkedHashMap();
    }

    /**
     * Does nothing by default, so calling it on a plain response is harmless.
     */
    public void clear() {
    }

    @Nullable
    public Throwable getError() {
        return null;
    }

    @Nullable
    public InputStream getStream() {
        return null;
    }

    @NotNull
    public String getBody() {
        return "";
    }

    public int getStatusCode() {
        return 0;
    }
}
