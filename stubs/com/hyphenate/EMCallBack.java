package com.hyphenate;

/** Stand-in for the IM SDK's callback of an operation such as sending a message. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
