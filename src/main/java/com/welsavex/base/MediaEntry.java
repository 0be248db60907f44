package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One picked media item: its id, Uri, edit settings, details and a selected flag (ParcelCreator kind 8). */
public class MediaEntry implements Parcelable {
    /**
     * Reading is done by ParcelCreator kind 8, which must follow the order written below.
     */
    public static final Parcelable.Creator<MediaEntry> CREATOR = new ParcelCreator(8);
    public final long id;
    public final Uri uri;
    public EditorSettingsHolder settings;
    public MediaDetails details;
    public boolean selected;

    public MediaEntry(long id, Uri uri, EditorSettingsHolder settings, MediaDetails details, boolean selected) {
        this.id = id;
        this.uri = uri;
        this.settings = settings;
        this.details = details;
        this.selected = selected;
    }

    /** defaults is a bit mask of parameters left at their default; no later parameter exists, so it is not used. */
    public MediaEntry(long id, Uri uri, EditorSettingsHolder settings, MediaDetails details, boolean selected, int defaults) {
        this(id, uri, settings, details, selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Same order ParcelCreator kind 8 reads: an int marker before each nullable child. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // writeParcelable also writes the class name, so a null uri survives the round trip.
        dest.writeParcelable(uri, flags);
        // Marker 0 means null. The reader must check it before reading a child, or it would read
        // the next field as settings.
        if (settings == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            settings.writeToParcel(dest, flags);
        }
        if (details == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            details.writeToParcel(dest, flags);
        }
        // Written as an int, 1 or 0.
        dest.writeInt(selected ? 1 : 0);
    }
}
