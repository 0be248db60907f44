/*
 * Accepts extracted sample data and throws it away. Reads pull at most 4096 bytes into one reused
 * scratch buffer, empty-region calls only skip bytes in the given ParsableBytes, and format and
 * metadata calls do nothing.
 */
package com.welsavex.base;

import java.io.EOFException;
import java.io.IOException;

public final class NullExtractorOutput implements ExtractorOutput {
    public final byte[] buffer = new byte[4096];

    @Override
    public final void setFormat(Format format) { }

    @Override
    public final int readSampleData(ExtractorInput input, int length, boolean allowEndOfInput)
            throws IOException {
        // Delegates so both read entry points share the same bounded, end-of-input-aware read.
        return readIntoBuffer(input, length, allowEndOfInput);
    }

    @Override
    public final void appendEmpty(int length, ParsableBytes data) {
        data.skip(length);
    }

    @Override
    public final void appendEmptyAt(ParsableBytes data, int length, int offset) {
        // The offset plays no part; only length bytes are skipped.
        data.skip(length);
    }

    @Override
    public final void outputSampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            CryptoInfo cryptoData) {}

    @Override
    public final int readIntoBuffer(ExtractorInput input, int length, boolean allowEndOfInput)
            throws IOException {
        byte[] buffer = this.buffer;
        // The request is capped at the buffer size, so asking for 10000 bytes reads at most 4096,
        // and the caller must loop, using the returned count, to consume the rest.
        int bytesRead = input.read(buffer, 0, Math.min(buffer.length, length));
        // A result of -1 marks end of input; it is passed back only when allowEndOfInput is true,
        // otherwise EOFException is thrown.
        if (bytesRead == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return bytesRead;
    }
}
