/*
 * Response body for content that has already been converted, so it keeps only the media type and
 * length. Its bytes can't be read.
 */
package com.welsavex.base;

public final class ConvertedResponseBody extends ResponseBody {
    public final MediaType source;
    public final long contentLength;

    public ConvertedResponseBody(MediaType source, long contentLength) {
        this.source = source;
        this.contentLength = contentLength;
    }

    @Override
    public final long contentLength() {
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        return source;
    }

    @Override
    public final BufferedSource source() {
        // Any caller that asks for the raw content gets an IllegalStateException, so only
        // contentType and contentLength are usable.
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
