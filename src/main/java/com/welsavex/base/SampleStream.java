/*
 * Contract for reading, skipping and releasing samples from a stream.
 */
package com.welsavex.base;

public interface SampleStream {

    boolean isReady();

    int readData(DecoderInputBuffer buffer, FormatHolder formatHolder, int readFlags);

    int skipData(long positionUs);

    void release();
}
