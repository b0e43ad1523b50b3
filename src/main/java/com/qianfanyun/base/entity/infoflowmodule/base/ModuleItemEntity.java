package com.qianfanyun.base.entity.infoflowmodule.base;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * One module of an info-flow page: its type (which decides how it is shown), whether a line
 * follows it, and its data (a JSON object as the server sent it, or an entity the app made).
 */
public class ModuleItemEntity {
    private int type;
    private int line;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    /** An object the server sent comes as a JSONObject (Gson reads it as a map). */
    public Object getData() {
        if (data instanceof Map && !(data instanceof JSONObject)) {
            return new JSONObject((Map<String, Object>) data);
        }
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
