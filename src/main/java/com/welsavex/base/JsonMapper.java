package com.welsavex.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** JSON reading and writing over Gson, as the remote-config codec hands it out. */
public final class JsonMapper {
    public final Gson gson;

    public JsonMapper(Gson gson) {
        this.gson = gson;
    }

    public JsonMapper() {
        // Shares GsonProvider's Gson and its configuration.
        this(GsonProvider.get());
    }

    public <T> T fromJson(String json, TypeToken<T> type) {
        // Gson returns null for a null or empty json string.
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
