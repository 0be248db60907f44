/*
 * Reads and writes values at raw offsets through sun.misc.Unsafe. Doubles and floats are stored as
 * their long and int bit patterns, while booleans and bytes go through UnsafeAccess helpers chosen
 * by the platform byte order. Getters take the offset before the target, the reverse of the
 * setters.
 */
package com.welsavex.base;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        // Reinterprets the 8 stored bytes; for example, bits 0x3FF0000000000000 read back as 1.0.
        return Double.longBitsToDouble(super.unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(super.unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean val) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            // True is written as byte 1 and false as byte 0.
            UnsafeAccess.putByteBigEndian(target, offset, (byte)(val ? 1 : 0));
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, (byte)(val ? 1 : 0));
        }

    }

    @Override
    public final void putByte(Object target, long offset, byte val) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(target, offset, val);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, val);
        }

    }

    @Override
    public final void putDouble(Object target, long offset, double val) {
        // doubleToLongBits folds every NaN into one canonical bit pattern before storing.
        super.unsafe.putLong(target, offset, Double.doubleToLongBits(val));
    }

    @Override
    public final void putFloat(Object target, long offset, float val) {
        super.unsafe.putInt(target, offset, Float.floatToIntBits(val));
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(offset, target) : UnsafeAccess.getBooleanLittleEndian(offset, target);
    }
}
