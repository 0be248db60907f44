/*
 * Stream helpers built on StreamCopier, including reading a whole stream into memory.
 */
package com.welsavex.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream copy helpers. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        return StreamCopier.copy(in, out);
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        // available() is only a sizing hint; the buffer starts at 8192 or more and grows as
        // copying reads to the end.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, in.available()));
        copy(in, out);
        return out.toByteArray();
    }
}
