package com.welsavex.base;

import java.util.List;

/** Lists to int arrays for Parcel writes. */
public final class IntArrays {
    private IntArrays() {
    }

    /** The ordinals of a list of enum constants. */
    public static int[] toOrdinals(List list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            // Every element must be an enum constant; anything else throws ClassCastException.
            out[i] = ((Enum) list.get(i)).ordinal();
        }
        return out;
    }

    /** The values of a list of Integers. */
    public static int[] toIntArray(List list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            // A null element throws NullPointerException when unboxed.
            out[i] = (Integer) list.get(i);
        }
        return out;
    }
}
