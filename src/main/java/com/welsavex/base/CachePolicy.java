package com.welsavex.base;

/** The Cache-Control directives of a request or response. */
public final class CachePolicy {
    public boolean noCache;
    public boolean noStore;
    /**
     * -1 means no max-age was given, or its value could not be parsed.
     */
    public int maxAgeSeconds = -1;
    public boolean isPrivate;
    public boolean isPublic;
}
