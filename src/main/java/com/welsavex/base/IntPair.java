/*
 * An immutable pair of ints with value equality, made only through of because the constructor is
 * private. It writes first and then second to a Parcel, so whatever reads it back must take them
 * in that order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Two ints, for example a width and a height (ParcelCreator kind 16). */
public final class IntPair implements Parcelable {
    public static final Parcelable.Creator<IntPair> CREATOR = new ParcelCreator(16);
    public final int first;
    public final int second;

    private IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static IntPair of(int first, int second) {
        return new IntPair(first, second);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntPair && ((IntPair) other).first == first && ((IntPair) other).second == second;
    }

    @Override
    public int hashCode() {
        // For example, (2, 3) hashes to 31*2+3 = 65. Equal pairs always hash alike, but distinct
        // pairs can collide: (0, 31) and (1, 0) both give 31.
        return 31 * first + second;
    }

    @Override
    public String toString() {
        return "IntPair(" + first + ", " + second + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
    }
}
