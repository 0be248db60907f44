package com.welsavex.base;

import java.net.URL;

/** One upload request: where it goes, the optional API key and the body to encode. */
public class RequestState {
    public final Object url;
    /**
     * May be null when no key is sent.
     */
    public final Object apiKey;
    public final Object body;

    public RequestState(URL url, String apiKey, Object body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }
}
