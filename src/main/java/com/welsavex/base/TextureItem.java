package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One choice inside a background image slot (the photo itself blurred, or a second picked image). */
public final class TextureItem extends PhotoItem implements Parcelable {
    public static final Parcelable.Creator<TextureItem> CREATOR = new Parcelable.Creator<TextureItem>() {
        @Override
        public TextureItem createFromParcel(Parcel in) {
            // Reads in writeToParcel's order (Uri, type, selection byte); changing one side
            // without the other breaks restoring.
            TextureItem item = new TextureItem(in.readParcelable(Uri.class.getClassLoader()), in.readInt());
            item.isSelected = in.readByte() != 0;
            return item;
        }

        @Override
        public TextureItem[] newArray(int size) {
            return new TextureItem[size];
        }
    };

    public final Uri uri;
    /** Darken tint of each blur type (0 none), the blur tint of the settings. */
    public static final int[] TINTS = {0, 0xFFAAAAAA, 0xFF555555};

    /** Blur type of this choice. */
    public final int type;
    public boolean isSelected;

    public TextureItem(Uri uri, int type) {
        // The key is the Uri's text; a null Uri gives "null".
        super(String.valueOf(uri), 0, 0);
        this.uri = uri;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(type);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
