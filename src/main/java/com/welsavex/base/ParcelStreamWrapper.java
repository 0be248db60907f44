/*
 * Input stream over a file-descriptor stream with a one-byte pushback buffer, so one byte can be
 * read ahead and then unread.
 */
package com.welsavex.base;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class ParcelStreamWrapper extends PushbackInputStream {
    public final RequestState owner;

    public ParcelStreamWrapper(RequestState owner, ParcelFileDescriptor.AutoCloseInputStream inputStream) {
        super(inputStream, 1);
        this.owner = owner;
    }

    @Override
    public final synchronized void close() throws IOException {
        RequestState owner = this.owner;
        // The owner's stream is closed before the wrapped descriptor stream.
        StreamCloser.closeStream((StreamCloser) owner.stream);
        super.close();
    }
}
