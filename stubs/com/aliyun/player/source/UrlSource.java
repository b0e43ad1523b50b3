/*
 * Stand-in for the video player SDK's source (com.aliyun.player), which can't be had here: the
 * video's address (a web address or a file path).
 */
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
