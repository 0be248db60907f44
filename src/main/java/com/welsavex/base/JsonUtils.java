package com.welsavex.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Shared Gson instance and JSON comparisons. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static Gson getInstance() {
        return GSON;
    }

    /** True when both strings are the same JSON value (key order and spacing ignored). */
    public static boolean isEquivalent(String first, String second) {
        if (first == null || second == null) {
            // Two nulls are equal; null and a string never are.
            return first == null && second == null;
        }
        try {
            JsonElement a = JsonParser.parseString(first);
            JsonElement b = JsonParser.parseString(second);
            // Key order inside objects does not matter, but array order does.
            return a.equals(b);
        } catch (RuntimeException e) {
            // Text that does not parse falls back to an exact string comparison.
            return first.equals(second);
        }
    }
}
