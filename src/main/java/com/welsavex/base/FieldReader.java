package com.welsavex.base;

import com.google.android.gms.internal.ads.zzgzw;

/** Steps through the fields of a message: the current tag and the input it comes from. */
public final class FieldReader {
    public final Object input;
    public int tag;

    public FieldReader(CodedInput input) {
        this.input = input;
    }

    /** Reads the next tag and returns its field number, or Integer.MAX_VALUE at the end or at an end-group tag. */
    public int readFieldNumber() throws zzgzw {
        tag = ((CodedInput) input).readTag();
        if (tag == 0 || (tag & 7) == 4) {
            return Integer.MAX_VALUE;
        }
        return tag >>> 3;
    }

    public void requireWireType(int wireType) throws zzgzw {
        if ((tag & 7) != wireType) {
            throw new zzgzw("Protocol message tag had invalid wire type.");
        }
    }
}
