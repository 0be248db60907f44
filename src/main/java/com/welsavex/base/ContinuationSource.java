/*
 * Streams the payload of a header block that spans an HTTP/2 frame and the CONTINUATION frames
 * after it. Each read returns bytes from the current frame only. When a frame is used up, the code
 * skips its padding and stops at the end-of-headers flag, or else reads the next frame header and
 * checks that it continues the same stream. Callers set the fields for the first frame before
 * reading, and the fields then carry progress from one call to the next.
 */
package com.welsavex.base;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements DataSource {
    public final BufferedInput source;
    public int streamId;
    public int length;
    public int flags;
    public int left;
    public int padding;

    public ContinuationSource(BufferedInput source) {
        this.source = source;
    }

    @Override
    public final IoTimeout timeout() {
        return this.source.timeout();
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(ByteSink sink, long byteCount) {
        try {
            while (true) {
                int remaining = this.left;
                BufferedInput input = this.source;
                if (remaining != 0) {
                    // Each read is capped at 8192 bytes and at what is left in the frame, so it
                    // never reads into the next frame header.
                    long read = input.read(sink, Math.min(8192L, remaining));
                    if (read == -1) {
                        return -1L;
                    }
                    this.left -= (int) read;
                    return read;
                }
                // Padding trails the payload and must be consumed before the next header. Zeroing
                // it means it is skipped only once.
                input.skip(this.padding);
                this.padding = 0;
                // Flag bit 4 marks the last frame of the block, so the source reports end of data.
                if ((this.flags & 4) != 0) {
                    return -1L;
                }
                int previousStreamId = this.streamId;
                // A frame header is 9 bytes: a 3-byte length, a type byte, a flags byte and a
                // 4-byte stream id.
                int frameLength = ByteReads.readMedium(input);
                this.left = frameLength;
                this.length = frameLength;
                int type = input.readByte() & 255;
                this.flags = input.readByte() & 255;
                Logger logger = FrameReader.logger;
                if (logger.isLoggable(Level.FINE)) {
                    SortedKey preface = FrameFormatter.PREFACE;
                    logger.fine(FrameFormatter.describe(true, this.streamId, this.length, type, this.flags));
                }
                // The reserved high bit of the stream id is masked off before the comparison.
                int newStreamId = input.readInt() & Integer.MAX_VALUE;
                this.streamId = newStreamId;
                // Only a CONTINUATION frame (type 9) on the same stream may follow. Anything else
                // ends the read with an IOException.
                if (type != 9) {
                    throw new IOException(type + " != TYPE_CONTINUATION");
                }
                if (newStreamId != previousStreamId) {
                    throw new IOException("TYPE_CONTINUATION streamId changed");
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O errors through an interface method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
