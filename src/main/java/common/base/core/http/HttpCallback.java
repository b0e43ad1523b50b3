package common.base.core.http;

import network.ResponseCall;

/**
 * The answer to a request made through HttpClient, on the main thread: onSuc for an answer with
 * ret 0, onOtherRet for any other ret, onFail when no answer came (the HTTP status, or 0 when the
 * server could not be reached); onAfter follows each of them.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuc(T t);

    public abstract void onOtherRet(T t, int ret);

    public abstract void onFail(ResponseCall<T> call, Throwable t, int httpCode);

    /**
     * Follows onSuc, onOtherRet and onFail alike, so work needed either way goes here.
     */
    public abstract void onAfter();
}
