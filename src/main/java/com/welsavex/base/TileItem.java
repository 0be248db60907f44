package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.Utils;

/** A tiled-texture background swatch: a drawable resource repeated over the canvas. */
public class TileItem extends PaletteItem implements Parcelable {
    /** Drawable resource of the tile. */
    public final int resId;
    /** The decoded tile, loaded on first use. */
    public transient Bitmap bitmap;
    /** Cached repeating shader of the palette cell. */
    public transient BitmapShader shader;

    public TileItem(int resId) {
        this.resId = resId;
    }

    /**
     * Reads in writeToParcel's order; bitmap and shader are not parcelled and are rebuilt on use.
     */
    protected TileItem(Parcel in) {
        resId = in.readInt();
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    /** The tile bitmap, decoded once; null when the resource cannot be decoded. */
    public Bitmap getBitmap() {
        // A recycled bitmap is decoded again; a failed decode leaves null, so the next call tries
        // again.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), resId);
        }
        return bitmap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resId);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TileItem> CREATOR = new Creator<TileItem>() {
        @Override
        public TileItem createFromParcel(Parcel in) {
            return new TileItem(in);
        }

        @Override
        public TileItem[] newArray(int size) {
            return new TileItem[size];
        }
    };
}
