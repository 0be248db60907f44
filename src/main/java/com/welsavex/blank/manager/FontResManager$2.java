/*
 * Gson type token that keeps the HashMap<String, String> type for parsing name maps.
 */
package com.welsavex.blank.manager;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class FontResManager$2 extends TypeToken<HashMap<String, String>> {
    public FontResManager$2() {}
}
