package com.wangjing.dbhelper.model.im.content;

/** The content of a voice message: its address, its file on this device, length in seconds, listened or not. */
public class QfVoiceMessageContent {
    /**
     * fastjson serializes this class through its getters, so their names are the JSON keys in
     * QfMessage's content.
     */
    private String url;
    private String local_path;
    private int length;
    private boolean listened;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * fastjson reads getListened as the property "listened", the same as isListened would be.
     */
    public boolean getListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }
}
