/*
 * Reads and writes primitives at raw offsets through sun.misc.Unsafe. Boolean and byte access goes
 * to UnsafeAccess, which picks its safe or unsafe variant from the UnsafeAccess.isSafe flag.
 * Doubles and floats are stored as their long and int bit patterns through the inherited unsafe
 * instance.
 */
package com.welsavex.base;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessor {
    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        // A boolean is written as a single byte: 1 for true, 0 for false.
        if (UnsafeAccess.isSafe) {
            UnsafeAccess.putByteSafe(obj, j, (byte) (z ? 1 : 0));
        } else {
            UnsafeAccess.putByteUnsafe(obj, j, (byte) (z ? 1 : 0));
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeAccess.isSafe) {
            UnsafeAccess.putByteSafe(obj, j, b);
        } else {
            UnsafeAccess.putByteUnsafe(obj, j, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        // doubleToLongBits folds every NaN into one canonical pattern, so a NaN's payload is not
        // kept across a store and load.
        unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    /**
     * Getters take the offset before the object, the reverse of the put methods.
     */
    @Override
    public final boolean getBoolean(long j, Object obj) {
        if (UnsafeAccess.isSafe) {
            return UnsafeAccess.getBooleanSafe(j, obj);
        }
        return UnsafeAccess.getBooleanUnsafe(j, obj);
    }

    @Override
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(unsafe.getLong(obj, j));
    }

    @Override
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(unsafe.getInt(obj, j));
    }

    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }
}
