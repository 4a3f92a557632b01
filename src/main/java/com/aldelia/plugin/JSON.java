package com.aldelia.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON value; a missing member reads as a null string and false.
 */
public class JSON {

    private final Object value;

    public JSON(String text) throws JSONException {
        this(new JSONObject(text));
    }

    private JSON(Object value) {
        this.value = value;
    }

    public JSON get(String key) {
        return new JSON(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public String getStringValue() {
        return value == null ? null : value.toString();
    }

    public boolean getBooleanValue() {
        return Boolean.TRUE.equals(value);
    }
}
