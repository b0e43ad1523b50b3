package com.wangjing.dbhelper.model.im;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.im.content.QfTextMessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the app's own IM: its id, kind (type), chat kind (chat_type 1 a one-to-one chat),
 * direction (direct 1 sent by the user), read status, send status, send time, text content and
 * parsed content object, its extension fields (a JSON object) and, for a picture, its place among
 * the chat's pictures, sender and receiver (user ids; for a group message the receiver is the group).
 * The content is a text's own text, else the content object's JSON (type 2 picture, 3 voice, 4 video,
 * 5 location).
 * A listener follows its sending.
 */
public class QfMessage {
    private String id;
    private int type;
    private int chat_type;
    private int direct;
    private int status;
    private int send_status;
    private long send_time;
    private String content;
    private Object contentObject;
    private String ext;
    private String from;
    private String to;
    /**
     * -1 when no place among the chat's pictures is set.
     */
    private int imagePosition = -1;
    private MessageSendStatusListener messageSendStatusListener;

    /** Follows a message being sent. */
    public interface MessageSendStatusListener {
        void onError(int code, String error);

        void onProgress(int progress);

        void onSuccess();
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getChat_type() {
        return chat_type;
    }

    public int getDirect() {
        return direct;
    }

    public int getStatus() {
        return status;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public long getSend_time() {
        return send_time;
    }

    public String getContent() {
        return content;
    }

    public Object getContentObject() {
        return contentObject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    /** Sets the content object and the content: a text's own text, else the object's JSON. */
    public void setContentObject(Object contentObject) {
        this.contentObject = contentObject;
        // A text keeps its plain text, not quoted JSON; every other kind of content is stored as
        // its JSON.
        this.content = contentObject instanceof QfTextMessageContent ? ((QfTextMessageContent) contentObject).getText() : JSON.toJSONString(contentObject);
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public MessageSendStatusListener getMessageSendStatusListener() {
        return messageSendStatusListener;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public void setMessageSendStatusListener(MessageSendStatusListener messageSendStatusListener) {
        this.messageSendStatusListener = messageSendStatusListener;
    }

    /**
     * Parsed again on each call. A null, empty or malformed ext reads as an empty object, so the
     * getters below never throw. Changes to the returned object are not written back to ext.
     */
    private JSONObject ext() {
        try {
            return ext == null || ext.isEmpty() ? new JSONObject() : new JSONObject(ext);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean containsKey(String key) {
        return ext().has(key);
    }

    /** The extension field as text, "" when missing. */
    public String getStringExt(String key) {
        return ext().optString(key, "");
    }

    /** The extension field as a number, 0 when missing or not a number. */
    public int getIntExt(String key) {
        // optInt also converts a numeric string, e.g. "12" gives 12.
        return ext().optInt(key, 0);
    }

    /** The extension field as a JSON object, null when missing or not an object. */
    public JSONObject getJsonObjectExt(String key) {
        return ext().optJSONObject(key);
    }

    /**
     * Null when missing or not an array.
     */
    public JSONArray getJsonArrayExt(String key) {
        return ext().optJSONArray(key);
    }

    /**
     * Converted through text: the org.json object is written out and fastjson parses it again. A
     * missing key gives null.
     */
    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        JSONObject value = getJsonObjectExt(key);
        return value == null ? null : JSON.parseObject(value.toString());
    }
}
