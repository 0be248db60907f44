package com.welsavex.base;

/** The answer of a fetch: a result code (7 = found, else the HTTP status or -1) and the body bytes, if any. */
public final class FetchResponse {
    public int code;
    public Object data;
}
