package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.welsavex.blank.model.font.DownloadFontItem;

import java.util.ArrayList;

/**
 * State of the font download screen: the font rows and their adapter. Only the rows are saved;
 * a restored state builds a new adapter over them.
 */
public final class FontDownloadState implements Parcelable {
    public final ArrayList<DownloadFontItem> items;
    public final BlurTypeAdapter adapter;

    public FontDownloadState() {
        this(new ArrayList<>());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private FontDownloadState(ArrayList<DownloadFontItem> items) {
        this.items = items;
        // The adapter is given this same items list.
        this.adapter = new BlurTypeAdapter((java.util.List) items);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the rows are written; the adapter is rebuilt on read.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FontDownloadState> CREATOR = new Creator<FontDownloadState>() {
        @Override
        public FontDownloadState createFromParcel(Parcel in) {
            // Must stay paired with writeTypedList in writeToParcel, using the same item creator.
            return new FontDownloadState(in.createTypedArrayList(DownloadFontItem.CREATOR));
        }

        @Override
        public FontDownloadState[] newArray(int size) {
            return new FontDownloadState[size];
        }
    };
}
