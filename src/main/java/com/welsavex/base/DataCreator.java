package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcel creator for the launcher's state (kind 0: TemplateListData), read in writeToParcel's order. */
public final class DataCreator implements Parcelable.Creator<TemplateListData> {

    public final int kind;

    public DataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public TemplateListData createFromParcel(Parcel parcel) {
        boolean isLoading = parcel.readInt() != 0;
        Uri uri = parcel.readParcelable(Uri.class.getClassLoader());
        ImageAttributes attributes = parcel.readParcelable(ImageAttributes.class.getClassLoader());
        Template template = parcel.readInt() != 0 ? Template.CREATOR.createFromParcel(parcel) : null;
        return new TemplateListData(isLoading, uri, attributes, template);
    }

    @Override
    public TemplateListData[] newArray(int size) {
        return new TemplateListData[size];
    }
}
