/*
 * Cache key built from either a URL or a non-empty string, always with RequestHeaders.DEFAULT as
 * options. Equality, hashing and the digest all use the string form of the URL, so a URL-based key
 * and a string-based key with the same text are equal.
 */
package com.welsavex.base;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;
import java.security.MessageDigest;

/** A cache key wrapping a URL or a URL string. */
public final class UrlKey implements Charsets {
    public final String urlString;
    public final RequestHeaders options;
    public final URL url;
    public String encodedUrl;
    public URL parsedUrl;
    public volatile byte[] cachedBytes;
    public int cachedHash;

    public UrlKey(URL url) {
        DefaultHeaders ts = RequestHeaders.DEFAULT;
        Checks.notNull("Argument must not be null", url);
        this.url = url;
        this.urlString = null;
        Checks.notNull("Argument must not be null", ts);
        this.options = ts;
    }

    public UrlKey(String url) {
        DefaultHeaders ts = RequestHeaders.DEFAULT;
        this.url = null;
        // Null or empty strings are rejected with IllegalArgumentException.
        if (!TextUtils.isEmpty(url)) {
            this.urlString = url;
            Checks.notNull("Argument must not be null", ts);
            this.options = ts;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // The encoded bytes are computed once and reused on later digests.
        if (cachedBytes == null) {
            cachedBytes = getUrlString().getBytes(Charsets.CHARSET);
        }
        messageDigest.update(cachedBytes);
    }

    public final String getUrlString() {
        String str = urlString;
        // A stored string takes precedence over url.
        if (str != null) {
            return str;
        }
        URL url2 = url;
        Checks.notNull("Argument must not be null", url2);
        return url2.toString();
    }


    public final String getEncodedUrl() {
        if (TextUtils.isEmpty(encodedUrl)) {
            String codedUrl = urlString;
            if (TextUtils.isEmpty(codedUrl)) {
                URL url2 = url;
                Checks.notNull("Argument must not be null", url2);
                codedUrl = url2.toString();
            }
            // Characters in the list stay unescaped, including %, so existing escapes are kept; a
            // space becomes %20, so a b/c gives a%20b/c.
            encodedUrl = Uri.encode(codedUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return encodedUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof UrlKey)) {
            return false;
        }
        UrlKey key = (UrlKey) o;
        return getUrlString().equals(key.getUrlString()) && options.equals(key.options);
    }

    @Override
    public final int hashCode() {
        // Zero marks the hash as not yet computed. The final value is the URL string's hash times
        // 31 plus the options hash.
        if (cachedHash == 0) {
            int hashCode = getUrlString().hashCode();
            cachedHash = hashCode;
            cachedHash = hashCode * 31 + options.hashCode();
        }
        return cachedHash;
    }

    @Override
    public final String toString() {
        return getUrlString();
    }
}
