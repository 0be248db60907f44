package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Start data of the editor for one photo. A saved edit carries its settings and state, and the
 * editor resumes it only when both are present; otherwise it opens the photo afresh.
 */
public final class SingleImageData implements Parcelable {
    public static final Parcelable.Creator<SingleImageData> CREATOR = new Parcelable.Creator<SingleImageData>() {
        @Override
        public SingleImageData createFromParcel(Parcel in) {
            // The read order must match writeToParcel: uri, then settings, then state.
            return new SingleImageData(in.readParcelable(Uri.class.getClassLoader()),
                    in.readParcelable(EditorSettings.class.getClassLoader()),
                    in.readParcelable(EditorState.class.getClassLoader()));
        }

        @Override
        public SingleImageData[] newArray(int size) {
            return new SingleImageData[size];
        }
    };

    public final Uri imageUri;
    public final EditorSettings settings;
    public final EditorState state;

    public SingleImageData(Uri imageUri) {
        // With no saved settings or state, the photo opens afresh.
        this(imageUri, null, null);
    }

    public SingleImageData(Uri imageUri, EditorSettings settings, EditorState state) {
        this.imageUri = imageUri;
        this.settings = settings;
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(imageUri, flags);
        // A null settings or state is written as null and reads back as null.
        dest.writeParcelable(settings, flags);
        dest.writeParcelable(state, flags);
    }
}
