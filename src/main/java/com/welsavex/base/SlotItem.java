package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A background image slot of the blur panel (0: the photo itself, 1: a second picked image): its
 * image and the blur-type choices made from it ({@code textureItems}, one TextureItem per type).
 */
public class SlotItem implements Parcelable {
    /** Number of blur types each slot offers. */
    public static final int BLUR_TYPE_COUNT = 3;

    public final Uri uri;
    /** Whether this slot is the chosen background. */
    public boolean isSelected;
    /** The blur-type choices of this image. */
    public final ArrayList<TextureItem> textureItems;

    /**
     * A new slot starts unselected, with one TextureItem for each blur type from 0 to
     * BLUR_TYPE_COUNT - 1, all on this slot's uri.
     */
    public SlotItem(Uri uri) {
        this.uri = uri;
        this.textureItems = new ArrayList<>(BLUR_TYPE_COUNT);
        for (int type = 0; type < BLUR_TYPE_COUNT; type++) {
            textureItems.add(new TextureItem(uri, type));
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them (uri, selected byte, typed list), so
     * the two must change together.
     */
    protected SlotItem(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        // A byte of 1 means selected; writeToParcel writes only 0 or 1.
        isSelected = in.readByte() != 0;
        textureItems = in.createTypedArrayList(TextureItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // The list is read back with TextureItem.CREATOR, so every element must be a TextureItem.
        dest.writeTypedList(textureItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SlotItem> CREATOR = new Creator<SlotItem>() {
        @Override
        public SlotItem createFromParcel(Parcel in) {
            return new SlotItem(in);
        }

        @Override
        public SlotItem[] newArray(int size) {
            return new SlotItem[size];
        }
    };
}
