/*
 * Kinds of tokens a JSON reader can report, including the document's end.
 */
package com.welsavex.base;

public enum JsonToken {

    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    /**
     * JSON null.
     */
    NULL,
    END_DOCUMENT
}
