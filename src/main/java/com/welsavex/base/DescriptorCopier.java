/*
 * Copies a source descriptor's full content into a target descriptor through NIO channels, calling
 * transferTo in a loop until the source size, read once, is reached.
 */
package com.welsavex.base;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/** Copies all bytes from one open file descriptor to another. */
public final class DescriptorCopier {
    private DescriptorCopier() {
    }

    public static void copy(FileDescriptor from, FileDescriptor to) throws IOException {
        FileChannel in = new FileInputStream(from).getChannel();
        FileChannel out = new FileOutputStream(to).getChannel();
        long size = in.size();
        long done = 0;
        while (done < size) {
            // transferTo may move fewer bytes than asked, so each pass starts at done and asks for
            // the rest; e.g. size 10 with 6 moved asks for 4 from position 6.
            long copied = in.transferTo(done, size - done, out);
            // A zero or negative count ends the loop so it cannot spin when nothing more moves.
            if (copied <= 0) {
                break;
            }
            done += copied;
        }
    }
}
