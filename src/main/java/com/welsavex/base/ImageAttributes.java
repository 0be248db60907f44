/*
 * Value type for a photo's pixel width and height that can pass through a Parcel and compares by
 * value, so equal sizes match in sets and maps.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Size of a picked photo in pixels, as read from its file. */
public final class ImageAttributes implements Parcelable {

    public final int width;
    public final int height;

    public ImageAttributes(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Width is written before height, and CREATOR reads them back in that same order, so the
        // two must change together.
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageAttributes && ((ImageAttributes) o).width == width && ((ImageAttributes) o).height == height;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal sizes hash alike; for example 1080x1920 gives
        // 31*1080+1920 = 35400.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return "ImageAttributes(width=" + width + ", height=" + height + ")";
    }

    public static final Parcelable.Creator<ImageAttributes> CREATOR = new Parcelable.Creator<ImageAttributes>() {
        @Override
        public ImageAttributes createFromParcel(Parcel source) {
            return new ImageAttributes(source.readInt(), source.readInt());
        }

        @Override
        public ImageAttributes[] newArray(int size) {
            return new ImageAttributes[size];
        }
    };
}
