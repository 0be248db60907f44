/*
 * Sends a text style and its selection state through a Parcel. The style is written as its ordinal
 * and selected as one byte, and CREATOR reads them back in that order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of the text-style list of the text panel. */
public final class TextStyleItem implements Parcelable {
    public static final Parcelable.Creator<TextStyleItem> CREATOR = new Parcelable.Creator<TextStyleItem>() {
        @Override
        public TextStyleItem createFromParcel(Parcel in) {
            // The stored ordinal indexes TextStyle.values(), so reordering or removing the enum's
            // constants changes what a parceled item restores to.
            TextStyleItem item = new TextStyleItem(TextStyle.values()[in.readInt()]);
            item.selected = in.readByte() != 0;
            return item;
        }

        @Override
        public TextStyleItem[] newArray(int size) {
            return new TextStyleItem[size];
        }
    };

    public final TextStyle style;
    public boolean selected;

    public TextStyleItem(TextStyle style) {
        this.style = style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(style.ordinal());
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
