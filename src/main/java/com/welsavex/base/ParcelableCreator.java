package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.welsavex.blank.model.font.DownloadFontItem;

/** Parcelable.Creator chosen by kind; kind 28 creates DownloadFontItem. */
@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new DownloadFontItem(source, kind);
    }

    @Override
    public Object[] newArray(int size) {
        return new DownloadFontItem[size];
    }
}
