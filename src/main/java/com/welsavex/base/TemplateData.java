package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Start data of the editor for a template: the picked photo, the template's settings and the template itself. */
public final class TemplateData implements Parcelable {
    public static final Parcelable.Creator<TemplateData> CREATOR = new Parcelable.Creator<TemplateData>() {
        @Override
        public TemplateData createFromParcel(Parcel in) {
            // The read order must match writeToParcel: photo, then settings, then template. Each
            // reads with its own class's loader.
            return new TemplateData(in.readParcelable(Uri.class.getClassLoader()),
                    in.readParcelable(FrameConfig.class.getClassLoader()),
                    in.readParcelable(Template.class.getClassLoader()));
        }

        @Override
        public TemplateData[] newArray(int size) {
            return new TemplateData[size];
        }
    };

    /**
     * Uri of the photo picked for this edit.
     */
    public final Uri imageUri;
    /** Settings the template applies; null for a plain edit. */
    public final FrameConfig layout;
    public final Template info;

    public TemplateData(Uri imageUri, FrameConfig layout, Template info) {
        this.imageUri = imageUri;
        this.layout = layout;
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field may be null: writeParcelable writes a null marker, and readParcelable returns
        // null for it.
        dest.writeParcelable(imageUri, flags);
        dest.writeParcelable(layout, flags);
        dest.writeParcelable(info, flags);
    }
}
