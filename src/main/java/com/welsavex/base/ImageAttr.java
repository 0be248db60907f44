package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

/**
 * A photo's stored pixel size and EXIF rotation: {@code width}/{@code height} as stored,
 * {@link #getSize()} as shown (swapped for a 90/270 degree rotation).
 */
public class ImageAttr implements Parcelable {
    /** Stored width in pixels. */
    public final int width;
    /** Stored height in pixels. */
    public final int height;
    /** EXIF rotation in degrees (0, 90, 180, 270). */
    public final int rotation;
    /** MIME type, or null when unknown. */
    public final String mimeType;

    public ImageAttr(int width, int height, int rotation, String mimeType) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.mimeType = mimeType;
    }

    public ImageAttr(int width, int height) {
        this(width, height, 0, null);
    }

    protected ImageAttr(Parcel in) {
        // Java reads the arguments left to right, so this order must match writeToParcel: width,
        // height, rotation, mimeType.
        this(in.readInt(), in.readInt(), in.readInt(), in.readString());
    }

    /** Whether the photo is shown turned by a quarter. */
    public boolean isRotated() {
        // Only exactly 90 or 270 count; other values such as -90 or 450 are treated as not
        // rotated.
        return rotation == 90 || rotation == 270;
    }

    /** The size as shown, after the EXIF rotation. */
    public Size getSize() {
        // Example: stored 4000x3000 with rotation 90 is shown as 3000x4000.
        return isRotated() ? new Size(height, width) : new Size(width, height);
    }

    /** Shown height over shown width; 1 for an empty size. */
    public float getAspectRatio() {
        Size size = getSize();
        // Example: shown 3000x4000 gives 4000/3000 ≈ 1.33; a zero width yields 1 instead of
        // dividing by zero.
        return size.getWidth() == 0 ? 1.0f : (float) size.getHeight() / size.getWidth();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotation);
        dest.writeString(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageAttr> CREATOR = new ParcelCreator(10);
}
