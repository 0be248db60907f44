/*
 * Wraps another Digestible and feeds a 4-byte integer seed into the digest after the inner value,
 * so equal inner values with different seeds give different digest input. equals and hashCode both
 * combine the seed with the inner value.
 */
package com.welsavex.base;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 拥有盐的{@link Digestible Digestible}类型的封装。
 *
 * @see Digestible
 */
public final class IntSaltedDigest implements Digestible {
    public final int seed;
    public final Digestible inner;

    public IntSaltedDigest(int i, Digestible digestible) {
        seed = i;
        inner = digestible;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        inner.updateDigest(messageDigest);
        // ByteBuffer writes big-endian by default, so seed 1 adds the bytes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(seed).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntSaltedDigest) {
            final IntSaltedDigest intSaltedDigest = (IntSaltedDigest) obj;
            if (seed == intSaltedDigest.seed && inner.equals(intSaltedDigest.inner)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(seed, inner);
    }
}
