/*
 * Holds one response's status, headers and body; null headers become an empty set, and
 * cachePolicy() parses the headers on its first call and keeps the result.
 */
package com.welsavex.base;

import java.io.InputStream;

/** An HTTP response: status code, headers and body stream. */
public final class HttpResponse {
    public final int code;
    public final HttpHeaders headers;
    public final boolean successful;
    public final InputStream body;
    private CachePolicy cachePolicy;

    public HttpResponse(int code, HttpHeaders headers, InputStream body) {
        this.code = code;
        this.headers = headers == null ? new HttpHeaders() : headers;
        // Only codes 200 to 299 count, so 204 is successful while 304 or 301 is not.
        this.successful = code >= 200 && code < 300;
        this.body = body;
    }

    public CachePolicy cachePolicy() {
        if (cachePolicy == null) {
            cachePolicy = CachePolicyParser.parse(headers);
        }
        return cachePolicy;
    }
}
