package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stripes background (colour bands or pie slices, SymmetricView): its colours and symmetry; each
 * selection of it ({@code changeCount}) turns the band direction by 45 degrees. Also the model a
 * PatternDrawable paints when it is chosen as the canvas background.
 */
public class SymmetricModel extends ViewItem implements Parcelable {
    /** The band colours, in order. */
    public int[] colors;
    /** Base symmetry: a band direction or PIE. */
    public SymmetryType symmetry;
    /** How often the item was selected; turns a band direction one step each time. */
    public int changeCount;
    /** Whether the bands are drawn mirrored. */
    public boolean flipped;
    /** The drawable painting this model on the canvas, made on first use. */
    public transient PatternDrawable drawable;

    public SymmetricModel(int[] colors, SymmetryType symmetry) {
        this.colors = colors;
        this.symmetry = symmetry == null ? SymmetryType.TOP_BOTTOM : symmetry;
    }

    protected SymmetricModel(Parcel in) {
        colors = in.createIntArray();
        symmetry = SymmetryType.values()[in.readInt()];
        changeCount = in.readInt();
        isSelected = in.readByte() != 0;
        flipped = in.readByte() != 0;
    }

    /** The current symmetry: PIE stays PIE; a band direction is turned one step per selection. */
    public SymmetryType getSymmetry() {
        if (symmetry == SymmetryType.PIE) {
            return symmetry;
        }
        SymmetryType[] all = SymmetryType.values();
        SymmetryType[] bands = new SymmetryType[all.length - 1];
        int n = 0;
        int start = 0;
        for (SymmetryType type : all) {
            if (type == SymmetryType.PIE) {
                continue;
            }
            if (type == symmetry) {
                start = n;
            }
            bands[n++] = type;
        }
        return bands[(start + changeCount) % n];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(colors);
        dest.writeInt(symmetry.ordinal());
        dest.writeInt(changeCount);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (flipped ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SymmetricModel> CREATOR = new Creator<SymmetricModel>() {
        @Override
        public SymmetricModel createFromParcel(Parcel in) {
            return new SymmetricModel(in);
        }

        @Override
        public SymmetricModel[] newArray(int size) {
            return new SymmetricModel[size];
        }
    };
}
