package com.qianfanyun.base.entity.infoflowmodule.base;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One module of an info-flow page: its type (which decides how it is shown), whether a line
 * follows it, and its data (a JSON object as the server sent it, or an entity the app made).
 */
public class ModuleItemEntity {
    private int type;
    private int line;
    /**
     * The shape of data depends on type, so it stays a plain Object and is read by ServerData, not
     * by Gson's default mapping.
     */
    @JsonAdapter(ServerData.class)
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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** Reads a module's data as the JSON object the server sent (fastjson's), so callers can parse it into their entity. */
    static class ServerData extends TypeAdapter<Object> {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            // Writes through fastjson, so an entity set by the app goes out as its JSON; null is
            // written as a JSON null.
            out.jsonValue(value == null ? "null" : JSON.toJSONString(value));
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            // Reads the whole value, whatever its kind, so the reader ends past it.
            JsonElement element = Streams.parse(in);
            // Gson's tree goes back to text and fastjson parses it. An object gives a JSONObject,
            // an array a JSONArray, and a JSON null gives null.
            return element.isJsonNull() ? null : JSON.parse(element.toString());
        }
    }
}
