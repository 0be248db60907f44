/*
 * Serves media bytes to MediaDataSource from one ByteBuffer, whose limit is the reported size and
 * whose position each read moves.
 */
package com.welsavex.base;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override public void close() {}

    @Override public long getSize() {
        return this.buffer.limit();
    }

    @Override public int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer buf = this.buffer;
        if (position >= buf.limit()) return -1;
        // Example: with limit 100, position 90 and size 20 give remain 10; a position of 100 or
        // more returns -1 for end of data.
        buf.position((int) position);
        int remain = Math.min(size, buf.remaining());
        buf.get(buffer, offset, remain);
        return remain;
    }
}
