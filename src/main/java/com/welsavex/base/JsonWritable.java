package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** A model that reads itself from and writes itself to JSON. */
public interface JsonWritable {
    void read(JSONObject object) throws JSONException;

    /**
     * Writes the fields; callers open and close the object around it.
     */
    void write(JSONStringer writer) throws JSONException;
}
