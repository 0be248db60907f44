/*
 * Carries a photo's shadow colour and style through an Android Parcel. A nullable colour cannot be
 * written directly, so the code writes a presence byte first and the colour int only when that
 * byte is 1. The Parcel constructor reads the fields back in that same order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** The photo's shadow settings: its colour (null = no shadow colour chosen) and style. */
public class ShadowConfig implements Parcelable {
    /** Shadow colour, or null when none is chosen. */
    public Integer color;
    /** Shadow style. */
    public int style;

    public ShadowConfig() {
    }

    public ShadowConfig(Integer color, int style) {
        this.color = color;
        this.style = style;
    }

    protected ShadowConfig(Parcel in) {
        color = in.readByte() != 0 ? in.readInt() : null;
        style = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is flag byte, optional colour, then style, and it must match the Parcel
        // constructor, or every later read is misaligned. For example, a null colour writes byte 0
        // and then only the style.
        dest.writeByte((byte) (color != null ? 1 : 0));
        if (color != null) {
            dest.writeInt(color);
        }
        dest.writeInt(style);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShadowConfig> CREATOR = new Creator<ShadowConfig>() {
        @Override
        public ShadowConfig createFromParcel(Parcel in) {
            return new ShadowConfig(in);
        }

        @Override
        public ShadowConfig[] newArray(int size) {
            return new ShadowConfig[size];
        }
    };
}
