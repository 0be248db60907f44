package com.welsavex.base;

import android.media.MediaCodecInfo;

/** A decoder found for a MIME type and its capabilities for that type. */
public final class CodecInfoHolder {
    public final String name;
    /**
     * These capabilities are for the MIME type the decoder was found for.
     */
    public final MediaCodecInfo.CodecCapabilities info;

    public CodecInfoHolder(String name, MediaCodecInfo.CodecCapabilities info) {
        this.name = name;
        this.info = info;
    }
}
