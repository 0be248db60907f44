/*
 * Copies every byte from an input stream to an output stream and reports how many were copied.
 */
package com.welsavex.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a stream to the end. */
public final class StreamCopier {
    private StreamCopier() {
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        // Loops until read returns -1; a zero-length read just continues. Neither stream is closed
        // here.
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }
}
