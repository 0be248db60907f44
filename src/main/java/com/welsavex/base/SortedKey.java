/*
 * Wraps a byte array as a key ordered byte by byte as unsigned values, then by length.
 */
package com.welsavex.base;

/** A byte-string key of a sorted trie: its length and its bytes. */
public final class SortedKey implements Comparable<SortedKey> {
    public final byte[] data;

    public SortedKey(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }

    @Override
    public int compareTo(SortedKey other) {
        int n = Math.min(size(), other.size());
        for (int i = 0; i < n; i++) {
            // Masking with 0xff compares bytes as 0..255, so 0x80 sorts after 0x7f, not before it
            // as signed bytes would.
            int a = data[i] & 0xff;
            int b = other.data[i] & 0xff;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        // When the keys are equal up to the shorter length, the shorter key comes first, e.g. {1}
        // before {1, 0}.
        return Integer.compare(size(), other.size());
    }
}
