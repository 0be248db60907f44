/*
 * A selectable ARGB colour swatch that can be shown as a ColorDrawable and passed through a
 * Parcel. The parcel holds color, type, then selected and checked as one byte each. The Parcel
 * constructor must read these fields in exactly the order writeToParcel writes them.
 */
package com.welsavex.base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/** A colour swatch (background, text, stroke and shadow colour lists, the legacy colour palette). */
public class ColorItem extends PaletteItem implements Parcelable {
    /** The ARGB colour. */
    public int color;
    /** Kind of swatch; 0 is a plain colour. */
    public int type;

    /**
     * Leaves color at 0 and type at 0 (a plain colour), unselected.
     */
    public ColorItem() {
    }

    /**
     * A plain, unselected swatch.
     */
    public ColorItem(int color) {
        this(color, 0, false);
    }

    public ColorItem(int color, int type, boolean selected) {
        this.color = color;
        this.type = type;
        this.selected = selected;
    }

    protected ColorItem(Parcel in) {
        color = in.readInt();
        type = in.readInt();
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** A drawable filled with this colour. */
    public Drawable toDrawable() {
        // Creates a new drawable on each call, so callers do not share one instance.
        return new ColorDrawable(color);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeInt(type);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ColorItem> CREATOR = new Creator<ColorItem>() {
        @Override
        public ColorItem createFromParcel(Parcel in) {
            return new ColorItem(in);
        }

        @Override
        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };
}
