package com.welsavex.base;

/** Result of parsing an AAC AudioSpecificConfig. */
public final class AudioConfig {
    public int sampleRateHz;
    public int channelCount;
    public String codecs;
}
