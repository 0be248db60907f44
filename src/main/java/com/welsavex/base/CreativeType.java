/*
 * Three creative kinds, each holding the string that toString returns, such as "video" for VIDEO.
 */
package com.welsavex.base;

public enum CreativeType {
    HTML_DISPLAY("htmlDisplay"),
    NATIVE_DISPLAY("nativeDisplay"),
    VIDEO("video");

    public final String value;

    CreativeType(String value) {
        this.value = value;
    }

    @Override public final String toString() {
        return value;
    }
}
