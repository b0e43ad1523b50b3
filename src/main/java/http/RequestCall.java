package http;

import okhttp3.Call;

/**
 * A running download: it can be cancelled.
 */
public class RequestCall {
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    /**
     * Cancelling a call that has already finished has no effect.
     */
    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
