/*
 * Moves a template decoration's style name and option bits through a Parcel. It writes the string
 * and then the int, and CREATOR reads them back in the same order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** A decoration a template adds, by its style name (e.g. "PALETTE_RIGHT_B"), with its option bits. */
public final class TemplateLayer implements Parcelable {

    public final String style;
    public final int flags;

    public TemplateLayer(String style, int flags) {
        this.style = style;
        this.flags = flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match CREATOR's readString followed by readInt.
        dest.writeString(style);
        // The parameter flags hides the field, so the field has to be named this.flags; the
        // Parcel's write flags are not stored.
        dest.writeInt(this.flags);
    }

    @Override
    public String toString() {
        return "TemplateLayer(" + style + ")";
    }

    public static final Parcelable.Creator<TemplateLayer> CREATOR = new Parcelable.Creator<TemplateLayer>() {
        @Override
        public TemplateLayer createFromParcel(Parcel in) {
            return new TemplateLayer(in.readString(), in.readInt());
        }

        @Override
        public TemplateLayer[] newArray(int size) {
            return new TemplateLayer[size];
        }
    };
}
