/*
 * Keeps one JSON object's top-level entries in insertion order. read replaces them from a
 * JSONObject, and write emits them as key/value pairs, so the caller must already have opened an
 * object on the stringer.
 */
package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A generic JSON object kept as its top-level key/value pairs. */
public final class JsonObjectParser implements JsonWritable {
    public final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void read(JSONObject object) throws JSONException {
        // Clearing first keeps keys from an earlier read out of the new result.
        values.clear();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, object.get(key));
        }
    }

    @Override
    public void write(JSONStringer writer) throws JSONException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            writer.key(entry.getKey()).value(entry.getValue());
        }
    }
}
