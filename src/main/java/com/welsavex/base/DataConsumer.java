/*
 * Receives a slice of a byte array, given by offset and size, with a callback.
 */
package com.welsavex.base;

public interface DataConsumer {
  void consume(byte[] data, int offset, int size, DataCallback callback);
}
