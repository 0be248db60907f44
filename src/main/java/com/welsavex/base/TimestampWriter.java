/*
 * Writes a stored millisecond timestamp into the first bundle of a BundlePair under a fixed key;
 * the empty case writes nothing.
 */
package com.welsavex.base;

public final class TimestampWriter implements BundleWriter {
    public final long timestampMillis;

    public TimestampWriter(long j) {
        this.timestampMillis = j;
    }

    @Override
    public final void write(Object obj) {
        ((BundlePair) obj).first.putLong("cldut", this.timestampMillis);
    }

    @Override
    public final void writeEmpty(Object obj) {
    }
}
