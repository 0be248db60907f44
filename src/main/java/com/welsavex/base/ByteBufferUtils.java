/*
 * Byte-buffer helpers for files and streams. mapFile maps a whole file read-only, and
 * readToByteBuffer copies a stream into a direct buffer through a pooled 16 KiB chunk. writeToFile
 * writes a buffer from position 0 and flushes it, and rewind resets a buffer's position to 0.
 */
package com.welsavex.base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ByteBufferUtils {
  public static final AtomicReference bufferPool = new AtomicReference();
  public static MappedByteBuffer mapFile(File file) throws IOException {
    FileChannel fileChannel = null;
    RandomAccessFile raf = null;

    try {
      long fileSize = file.length();
      // FileChannel.map accepts at most Integer.MAX_VALUE bytes, and an empty file is rejected as
      // well.
      if (fileSize > 2147483647L) {
        throw new IOException("File too large to map into memory");
      } else if (fileSize == 0L) {
        throw new IOException("File unsuitable for memory mapping");
      } else {
        raf = new RandomAccessFile(file, "");
        fileChannel = raf.getChannel();
        // load() pages the contents into memory, and the mapping stays valid after the channel and
        // file are closed below.
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileSize).load();
      }
    } finally {
      if (fileChannel != null) {
        try {
          fileChannel.close();
        } catch (IOException e) {}
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException e) {}
      }
    }
  }
  public static ByteBuffer readToByteBuffer(InputStream stream) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
    // getAndSet(null) hands the pooled chunk to one caller at a time, and a concurrent caller
    // finds null and allocates its own.
    byte[] chunk = (byte[]) bufferPool.getAndSet(null);
    if (chunk == null) {
      chunk = new byte[16384];
    }
    int read;
    while ((read = stream.read(chunk)) >= 0) {
      output.write(chunk, 0, read);
    }
    AtomicReference pool = ByteBufferUtils.bufferPool;
    pool.set(chunk);
    byte[] bytes = output.toByteArray();
    // Example: a 40000-byte stream arrives in reads of up to 16384 bytes and ends up in a direct
    // buffer of capacity 40000 with position 0.
    return rewind(ByteBuffer.allocateDirect(bytes.length).put(bytes));
  }
  public static ByteBuffer rewind(ByteBuffer buffer) {
    return (ByteBuffer) ((Buffer) buffer).position(0);
  }
  public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
    rewind(buffer);
    FileChannel channel = null;
    RandomAccessFile raf = null;
    try {
      raf = new RandomAccessFile(file, "");
      channel = raf.getChannel();
      channel.write(buffer);
      // force(false) flushes the file's content, but not its metadata, to storage.
      channel.force(false);
      channel.close();
      raf.close();
    } finally {
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException e) {
        }
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException e) {
        }
      }
    }
  }
}
