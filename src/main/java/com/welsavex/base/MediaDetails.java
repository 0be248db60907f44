/*
 * A Parcelable record of a picked file's width, height, MIME type and display name. writeToParcel
 * and CREATOR must keep the same field order, two ints and then two strings, or a value lands in
 * the wrong field.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Size, type and name of a picked media file. */
public class MediaDetails implements Parcelable {
    public static final Parcelable.Creator<MediaDetails> CREATOR = new Creator<MediaDetails>() {
        @Override
        public MediaDetails createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads run in the write order: width,
            // height, mimeType, displayName.
            return new MediaDetails(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public MediaDetails[] newArray(int size) {
            return new MediaDetails[size];
        }
    };
    public final int width;
    public final int height;
    public final String mimeType;
    public final String displayName;

    public MediaDetails(int width, int height, String mimeType, String displayName) {
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeString(displayName);
    }
}
