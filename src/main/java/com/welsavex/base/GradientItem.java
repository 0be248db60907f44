package com.welsavex.base;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gradient swatch (background, text and stroke gradients, legacy gradient palette): its colours,
 * kind (0 linear, 1 radial, 2 sweep) and direction; each click on it turns the direction by 45
 * degrees.
 */
public class GradientItem extends PaletteItem implements Parcelable {
    /** The gradient colours, at least two. */
    public int[] colors;
    /** 0 linear, 1 radial, 2 sweep (GradientDrawable gradient types). */
    public int type;
    /** Base direction of a linear gradient. */
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    /** Clicks on the swatch so far; each one turns the direction by one step. */
    public int clickCount;
    /** Whether the swatch is shown in its list. */
    public boolean visible = true;

    public GradientItem() {
        // Default swatch: linear, white to black.
        this(new int[]{0xFFFFFFFF, 0xFF000000}, 0);
    }

    public GradientItem(int[] colors) {
        this(colors, 0);
    }

    public GradientItem(int[] colors, int type) {
        // The array is kept, not copied, so later changes to it show in the swatch.
        this.colors = colors;
        this.type = type;
    }

    /**
     * Reads in the order writeToParcel writes; selected and checked belong to PaletteItem.
     */
    protected GradientItem(Parcel in) {
        colors = in.createIntArray();
        type = in.readInt();
        orientation = GradientDrawable.Orientation.values()[in.readInt()];
        clickCount = in.readInt();
        visible = in.readByte() != 0;
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public int getType() {
        return type;
    }

    public int getGradientType() {
        return type;
    }

    /** The current direction: the base orientation turned by one 45 degree step per click. */
    public GradientDrawable.Orientation getDirection() {
        GradientDrawable.Orientation[] values = GradientDrawable.Orientation.values();
        // Wraps around the eight orientations. For example, TOP_BOTTOM (0) after 10 clicks gives
        // 10 % 8 = 2, which is RIGHT_LEFT.
        return values[(orientation.ordinal() + clickCount) % values.length];
    }

    public GradientDrawable.Orientation getOrientation() {
        return getDirection();
    }

    /** A new drawable painting this gradient. */
    public Drawable getDrawable() {
        // Builds a new drawable on every call, so a caller can change it without touching other
        // users.
        GradientDrawable drawable = new GradientDrawable(getOrientation(), colors);
        drawable.setGradientType(type);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setDither(true);
        return drawable;
    }

    /**
     * Start and end points {startX, startY, endX, endY} of a linear gradient inside a cell of the
     * given size, indexed by GradientDrawable.Orientation ordinal.
     */
    public static float[][] createOffsets(float width, float height) {
        // Rows follow the Orientation ordinal order, which lets createShader index them by
        // getDirection().ordinal(). For example, a 100 x 60 cell with TL_BR runs from (0,0) to
        // (100,60).
        float cx = width / 2f;
        float cy = height / 2f;
        return new float[][]{
                {cx, 0f, cx, height},       // TOP_BOTTOM
                {width, 0f, 0f, height},    // TR_BL
                {width, cy, 0f, cy},        // RIGHT_LEFT
                {width, height, 0f, 0f},    // BR_TL
                {cx, height, cx, 0f},       // BOTTOM_TOP
                {0f, height, width, 0f},    // BL_TR
                {0f, cy, width, cy},        // LEFT_RIGHT
                {0f, 0f, width, height},    // TL_BR
        };
    }

    /**
     * A shader painting this gradient over a width x height area: linear along the current
     * direction, radial from the centre (radius 0.618 of the shorter side) or sweep around it.
     */
    public android.graphics.Shader createShader(float width, float height) {
        float cx = width / 2f;
        float cy = height / 2f;
        if (type == 1) {
            // For example, 200 x 100 gives a radius of 61.8. The radius is at least 1 because
            // RadialGradient rejects a radius of zero or less.
            float radius = Math.max(1f, Math.min(width, height) * 0.618f);
            return new android.graphics.RadialGradient(cx, cy, radius, colors, null, android.graphics.Shader.TileMode.CLAMP);
        }
        if (type == 2) {
            // Sweep ignores direction, so clicks do not change it.
            return new android.graphics.SweepGradient(cx, cy, colors, null);
        }
        float[] points = createOffsets(width, height)[getDirection().ordinal()];
        return new android.graphics.LinearGradient(points[0], points[1], points[2], points[3], colors, null,
                android.graphics.Shader.TileMode.CLAMP);
    }

    /** Same as {@link #createOffsets(float, float)}. */
    public static float[][] computeGradientPoints(float width, float height) {
        return createOffsets(width, height);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(colors);
        dest.writeInt(type);
        // Base orientation and clickCount are written separately, so getDirection returns the same
        // value after a restore.
        dest.writeInt(orientation.ordinal());
        dest.writeInt(clickCount);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradientItem> CREATOR = new Creator<GradientItem>() {
        @Override
        public GradientItem createFromParcel(Parcel in) {
            return new GradientItem(in);
        }

        @Override
        public GradientItem[] newArray(int size) {
            return new GradientItem[size];
        }
    };
}
