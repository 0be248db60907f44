package com.welsavex.base;

/** Holds the encoder settings used for upload bodies. */
public class EncoderHolder {
    public final Object config;

    public EncoderHolder(EncoderConfig config) {
        // Stored as Object, so readers have to cast back to EncoderConfig.
        this.config = config;
    }
}
