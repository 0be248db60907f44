package com.welsavex.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

/**
 * A tiled pattern / texture background (PatternCatalog): a drawable resource shown as a repeating
 * tile. It is listed like a blurred-photo thumbnail (a BlurItem with {@code path} set to the
 * resource id), and the picked one is the settings' frame texture (FrameInfo) the export tiles.
 */
public class PatternItem extends FrameInfo implements Parcelable {
    /** First catalog value (0..5), the tile's inset. */
    public float offset;
    /** Second catalog value (6..30), the tile's scale step. */
    public int size;

    public PatternItem(int resId, float offset, int size) {
        // The texture starts at scale 1.0.
        super(resId, 1.0f);
        this.offset = offset;
        this.size = size;
        // path holds the same resource id as drawableRes.
        this.path = resId;
    }

    protected PatternItem(Parcel in) {
        // The read order must match writeToParcel: resource, offset, size, selected, checked.
        this(in.readInt(), in.readFloat(), in.readInt());
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    /** A fresh, unselected copy of a catalog item. */
    public static PatternItem copyOf(PatternItem item) {
        // The copy keeps only the resource, offset and size; the selected and checked flags and
        // any loaded bitmap are not copied.
        return new PatternItem(item.drawableRes, item.offset, item.size);
    }

    /** A drawable repeating the pattern tile in both directions. */
    public Drawable getDrawable() {
        Resources resources = Utils.getApp().getResources();
        Bitmap tile = BitmapFactory.decodeResource(resources, drawableRes);
        // Drawn for a 3x screen at the texture's scale, as the export tiles it (scaleLazy).
        tile.setDensity(Math.round(DisplayMetrics.DENSITY_XXHIGH / scale));
        BitmapDrawable drawable = new BitmapDrawable(resources, tile);
        // REPEAT on both axes tiles the bitmap instead of stretching it over the bounds.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setFilterBitmap(true);
        drawable.setDither(true);
        return drawable;
    }

    @Override
    public boolean loadBitmap() {
        // The bitmap is decoded once and decoded again only after it has been recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), drawableRes);
        }
        // False when decoding fails.
        return bitmap != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor.
        dest.writeInt(drawableRes);
        dest.writeFloat(offset);
        dest.writeInt(size);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatternItem> CREATOR = new Creator<PatternItem>() {
        @Override
        public PatternItem createFromParcel(Parcel in) {
            return new PatternItem(in);
        }

        @Override
        public PatternItem[] newArray(int size) {
            return new PatternItem[size];
        }
    };
}
