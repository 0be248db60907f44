/*
 * Sends a text effect and its selection state through a Parcel. The effect is written as its
 * ordinal and selected as one byte, and CREATOR reads them back in that order.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of the text-effect list of the text panel. */
public final class TextEffectItem implements Parcelable {
    public static final Parcelable.Creator<TextEffectItem> CREATOR = new Parcelable.Creator<TextEffectItem>() {
        @Override
        public TextEffectItem createFromParcel(Parcel in) {
            // The stored ordinal indexes TextEffect.values(), so reordering or removing the enum's
            // constants changes what a parceled item restores to.
            TextEffectItem item = new TextEffectItem(TextEffect.values()[in.readInt()]);
            item.selected = in.readByte() != 0;
            return item;
        }

        @Override
        public TextEffectItem[] newArray(int size) {
            return new TextEffectItem[size];
        }
    };

    public final TextEffect effect;
    public boolean selected;

    public TextEffectItem(TextEffect effect) {
        this.effect = effect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(effect.ordinal());
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
