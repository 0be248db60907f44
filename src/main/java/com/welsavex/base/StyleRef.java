package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** A saved reference to a border or overlay style of an edit: the style's id (-1 for none). */
public final class StyleRef implements Parcelable {
    public static final Parcelable.Creator<StyleRef> CREATOR = new Parcelable.Creator<StyleRef>() {
        @Override
        public StyleRef createFromParcel(Parcel in) {
            return new StyleRef(in.readInt());
        }

        @Override
        public StyleRef[] newArray(int size) {
            return new StyleRef[size];
        }
    };

    public final int id;

    public StyleRef(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }
}
