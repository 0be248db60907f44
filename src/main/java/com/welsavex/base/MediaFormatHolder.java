package com.welsavex.base;

/** A media format description: its sample MIME type. */
public final class MediaFormatHolder {
    public final String mimeType;

    public MediaFormatHolder(MediaFormatBuilder builder) {
        // Copied at construction, so later setter calls on the builder do not change this holder.
        this.mimeType = builder.mimeType;
    }
}
