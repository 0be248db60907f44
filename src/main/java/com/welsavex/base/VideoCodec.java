/*
 * Codec contract built on buffer indices, in the manner of MediaCodec. Input buffers are fetched
 * and queued, plainly or with crypto info, along with a time and flags. Output buffers are
 * dequeued, read and released with a render time. Lifecycle, track, surface and parameter calls
 * complete the contract.
 */
package com.welsavex.base;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface VideoCodec {
    void setOutputSurface(Surface surface);

    int dequeueOutputBuffer(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getOutputBuffer(int index);

    void releaseOutputBuffer(int index, long renderTimeNs);

    void start();

    void stop();

    void release();

    int getCodecState();

    void flushBuffer(int trackType);

    void queueInputBuffer(int index, int offset, long time, int flags);

    ByteBuffer getInputBuffer(int index);

    void queueSecureInputBuffer(int index, SampleCryptoInfo cryptoInfo, long time, int flags);

    boolean isFormatSupported(CodecFormat format);

    void selectTrack(int index);

    void setParameters(Bundle params);
}
