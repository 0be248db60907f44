package com.welsavex.base.net;

/** The server's reply envelope: code 0 means success, msg the server's message, data the payload. */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // data is printed through its own toString; null prints as "null".
        return "HttpResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
