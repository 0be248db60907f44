/*
 * Parcelable record of an output name and a list of EditItem pages. The constructor keeps only
 * EditItem entries, and the parcel writes and reads the name before the list.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** What the batch editor writes to the parcel cache (files/parcel/1): the output name and the pages. */
public final class SaveSnapshot implements Parcelable {
    public final String outputName;
    public final ArrayList<EditItem> images;

    @SuppressWarnings("unchecked")
    public SaveSnapshot(String outputName, List images) {
        this.outputName = outputName;
        this.images = new ArrayList<>();
        // A null list gives an empty page list, and null entries or entries of any other type are
        // dropped, so images holds only EditItem objects.
        if (images != null) {
            for (Object image : images) {
                if (image instanceof EditItem) {
                    this.images.add((EditItem) image);
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outputName);
        dest.writeTypedList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SaveSnapshot> CREATOR = new Creator<SaveSnapshot>() {
        @Override
        public SaveSnapshot createFromParcel(Parcel in) {
            String name = in.readString();
            // The name must be read before the list to match writeToParcel's order; the list read
            // from the parcel then goes through the constructor, which copies it into a new list.
            return new SaveSnapshot(name, in.createTypedArrayList(EditItem.CREATOR));
        }

        @Override
        public SaveSnapshot[] newArray(int size) {
            return new SaveSnapshot[size];
        }
    };
}
