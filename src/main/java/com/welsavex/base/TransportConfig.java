package com.welsavex.base;

/** Settings of the upload backend: read timeout and body encoder. */
public class TransportConfig {
    public final int readTimeout;
    public final EncoderHolder encoderHolder;

    public TransportConfig(int readTimeout, EncoderHolder encoderHolder) {
        this.readTimeout = readTimeout;
        this.encoderHolder = encoderHolder;
    }
}
