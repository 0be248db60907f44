package com.welsavex.base;

/** Builder of a MediaFormatHolder (only the sample MIME type is needed here). */
public final class MediaFormatBuilder {
    public String mimeType;

    /**
     * Returns this for chaining. A builder that is never set leaves the holder's mime type null.
     */
    public MediaFormatBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }
}
