package com.welsavex.base;

/** An HTTP request as the cache sees it: its headers and their parsed cache policy. */
public final class HttpRequest {
    public final String url;
    public Object headers;
    /**
     * Starts null; nothing in this class fills it.
     */
    public Object lazyCachePolicy;

    public HttpRequest(String url, HttpHeaders headers) {
        this.url = url;
        this.headers = headers;
    }
}
