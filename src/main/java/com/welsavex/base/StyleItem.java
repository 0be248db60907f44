package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** A decoration style the editor lists (one WatermarkTemplate), and whether it is picked. */
public class StyleItem implements Parcelable {
    /** The decoration this item applies. */
    public final WatermarkTemplate decor;
    /** Key of the item's stored style values: the decoration itself. */
    public final WatermarkTemplate key;
    /** Whether this item is the picked one. */
    public boolean isSelected;

    public StyleItem(WatermarkTemplate decor) {
        this.decor = decor;
        // key is the same constant as decor, so stored style values are kept per decoration.
        this.key = decor;
    }

    protected StyleItem(Parcel in) {
        // Reads in the order writeToParcel writes: the ordinal, then the selected byte. Reordering
        // WatermarkTemplate constants changes what parceled items restore to.
        this(WatermarkTemplate.values()[in.readInt()]);
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(decor.ordinal());
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StyleItem> CREATOR = new Creator<StyleItem>() {
        @Override
        public StyleItem createFromParcel(Parcel in) {
            return new StyleItem(in);
        }

        @Override
        public StyleItem[] newArray(int size) {
            return new StyleItem[size];
        }
    };
}
