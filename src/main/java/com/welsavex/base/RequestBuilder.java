package com.welsavex.base;

import java.util.LinkedHashMap;
import java.util.Map;

/** A download request being built: URL, file, group, extras, network and priority settings. */
public final class RequestBuilder {
    public final String url;
    public final String file;
    public int groupId;
    /**
     * LinkedHashMap keeps extras in insertion order.
     */
    public final Map extras = new LinkedHashMap();
    public Object networkType;
    public Object priority;
    public Object enqueueAction;
    public String tag;
    public long connectTimeout;
    /**
     * Starts with an empty header map, never null.
     */
    public HeadersWrapper headers = new HeadersWrapper(new LinkedHashMap());
    public int maxAttempts = 3;

    public RequestBuilder(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
