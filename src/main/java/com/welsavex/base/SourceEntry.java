/*
 * Holds a photo's Uri, image attributes and optional template and writes them to a Parcel; reading
 * back goes through the shared ParcelCreator with kind 29.
 */
package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A photo source: its Uri, its image attributes and the template it is shown in (ParcelCreator default kind). */
public class SourceEntry implements Parcelable {
    public static final Parcelable.Creator<SourceEntry> CREATOR = new ParcelCreator(29);
    public final Uri uri;
    public final ImageAttr bitmap;
    public final Template template;

    public SourceEntry(Uri uri, ImageAttr bitmap, Template template) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.template = template;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(bitmap, flags);
        // The template follows an int flag, 0 for null and 1 for present. Its own writeToParcel
        // writes it field by field rather than writeParcelable, so a reader must check the flag
        // first.
        if (template == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            template.writeToParcel(dest, flags);
        }
    }
}
