/*
 * Holds the preset list, which carries the current selection, and the preset the screen opened
 * with, and moves both through a Parcel so the screen state can be saved and restored.
 * writeToParcel writes the list and then the original item, and createFromParcel reads them back
 * in that same order, so the two methods must change together.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** State of the default-canvas screen: the presets (with the current selection) and the preset it opened with. */
public final class CanvasPrefsModel implements Parcelable {
    public final ArrayList<ImageLayoutItem> items;
    public final ImageLayoutItem originalItem;

    public CanvasPrefsModel(ArrayList<ImageLayoutItem> items, ImageLayoutItem originalItem) {
        this.items = items;
        this.originalItem = originalItem;
    }

    /** Index of the first selected preset, or -1. */
    public final int getSelectedIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeParcelable(originalItem, flags);
    }

    public static final Creator<CanvasPrefsModel> CREATOR = new Creator<CanvasPrefsModel>() {
        @Override
        public CanvasPrefsModel createFromParcel(Parcel in) {
            ArrayList<ImageLayoutItem> items = in.createTypedArrayList(ImageLayoutItem.CREATOR);
            ImageLayoutItem original = in.readParcelable(ImageLayoutItem.class.getClassLoader());
            return new CanvasPrefsModel(items, original);
        }

        @Override
        public CanvasPrefsModel[] newArray(int size) {
            return new CanvasPrefsModel[size];
        }
    };
}
