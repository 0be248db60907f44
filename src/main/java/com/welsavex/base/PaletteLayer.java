package com.welsavex.base;

import android.os.Parcel;
import android.util.SparseIntArray;

/**
 * The legacy editor's state of one background kind: the checked position (-1 = none) of each
 * palette view of that kind, keyed by the view's index in its palette group.
 */
public abstract class PaletteLayer {
    public final SparseIntArray checkedPositions = new SparseIntArray();

    /** Writes the checked positions. */
    public void writePositions(Parcel dest) {
        // Format: the count, then key and value pairs. readPositions must read in exactly this
        // order.
        dest.writeInt(checkedPositions.size());
        for (int i = 0; i < checkedPositions.size(); i++) {
            dest.writeInt(checkedPositions.keyAt(i));
            dest.writeInt(checkedPositions.valueAt(i));
        }
    }

    /** Reads the positions written by {@link #writePositions}. */
    public void readPositions(Parcel in) {
        int size = in.readInt();
        // put adds to existing entries, so positions already present before reading are kept
        // unless a key is overwritten.
        for (int i = 0; i < size; i++) {
            int key = in.readInt();
            checkedPositions.put(key, in.readInt());
        }
    }

    /** True when a swatch of this kind is checked. */
    public boolean hasChecked() {
        for (int i = 0; i < checkedPositions.size(); i++) {
            // -1 marks a view with nothing checked, so any value of 0 or more counts.
            if (checkedPositions.valueAt(i) >= 0) {
                return true;
            }
        }
        return false;
    }
}
