/*
 * Copies a RomInfo's name and version into a fixed key and value pair.
 */
package com.welsavex.base;

public final class KeyValuePair {

    public final String key;
    public final String value;

    public KeyValuePair(RomInfo romInfo) {
        this.key = romInfo.name;
        this.value = romInfo.version;
    }
}
