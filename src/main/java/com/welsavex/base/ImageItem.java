package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

/** One page of the batch editor: a picked photo with a stable id for the pager. */
public class ImageItem implements Parcelable {
    /**
     * One counter shared by all items; ids start at 1.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /** Stable id of the page. */
    public final long id;
    /** The picked photo. */
    public Uri uri;
    /** Whether the photo was edited since it was last saved. */
    public boolean modified;

    public ImageItem(Uri uri) {
        // getAndIncrement gives each new page a distinct id, even when pages are created on
        // several threads.
        this(NEXT_ID.getAndIncrement(), uri);
    }

    public ImageItem(long id, Uri uri) {
        this.id = id;
        this.uri = uri;
        // Moves the counter past any restored id, so later new pages never reuse it. Example:
        // restoring id 7 makes the next new id at least 8.
        NEXT_ID.accumulateAndGet(id + 1, Math::max);
    }

    protected ImageItem(Parcel in) {
        // Read order must match writeToParcel: id, uri, then the modified flag.
        this(in.readLong(), (Uri) in.readParcelable(Uri.class.getClassLoader()));
        modified = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (modified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
