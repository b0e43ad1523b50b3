package com.quadalio.qfim.qiniu.uploadtoken;

/**
 * Where an upload (a picture, a track) is made for; the upload token is asked for that place.
 */
public enum Position {
    /**
     * Each constant is one place an upload is made for.
     */
    FORUM,
    LIVE,
    WEBVIEW
}
