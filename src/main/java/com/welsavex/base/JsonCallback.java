/*
 * Receives loaded data either as a parsed JSONObject or as a String.
 */
package com.welsavex.base;

import org.json.JSONObject;

public interface JsonCallback {
    void onJsonLoaded(JSONObject json);
    void onStringLoaded(String s);
}
