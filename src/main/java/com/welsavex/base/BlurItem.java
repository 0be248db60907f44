package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

/** A blurred-photo background choice: the image it shows ({@code path}), its blur radius and a small thumbnail. */
public class BlurItem extends PaletteItem implements Parcelable {
    /** Thumbnail edge the bitmap is sampled down to. */
    public static final int THUMB_SIZE = 200;

    /** Image source: a file path, Uri or resource the image loader understands. */
    public Object path;
    /** Blur radius. */
    public int radius;
    /** Whether the thumbnail is shown whole (centre-inside) rather than cropped. */
    public boolean centerInside;
    /** The loaded thumbnail, or null until {@link #loadBitmap()} succeeds. */
    public transient Bitmap bitmap;

    public BlurItem() {
    }

    public BlurItem(Object path, int radius) {
        this.path = path;
        this.radius = radius;
    }

    /**
     * Reads fields in the order writeToParcel writes them. bitmap is never parcelled and must be
     * loaded again.
     */
    protected BlurItem(Parcel in) {
        String p = in.readString();
        // path returns as the String that writeToParcel stored via toString(), so a non-String
        // path comes back as a String.
        path = p;
        radius = in.readInt();
        centerInside = in.readByte() != 0;
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    /** Decodes the thumbnail of a file path; returns whether a bitmap is ready. */
    public boolean loadBitmap() {
        // Reuses the loaded thumbnail unless it has been recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            return true;
        }
        // Only String paths are decoded here. A Uri or resource path returns false.
        if (!(path instanceof String)) {
            return false;
        }
        String file = (String) path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels. A missing or unreadable
        // file leaves outWidth or outHeight at 0 or below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        // Largest power of two that keeps the shorter edge at least THUMB_SIZE. For 4000x3000: 2,
        // 4, then 8 (3000 / 16 = 187 stops the loop), giving about 500x375.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A failed decode leaves bitmap null, so the next call tries again.
        bitmap = BitmapFactory.decodeFile(file, options);
        return bitmap != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor. A null path stays null.
        dest.writeString(path == null ? null : path.toString());
        dest.writeInt(radius);
        dest.writeByte((byte) (centerInside ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BlurItem> CREATOR = new Creator<BlurItem>() {
        @Override
        public BlurItem createFromParcel(Parcel in) {
            return new BlurItem(in);
        }

        @Override
        public BlurItem[] newArray(int size) {
            return new BlurItem[size];
        }
    };
}
