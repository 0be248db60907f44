package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Highlight box of a text sticker (used when the sticker's highlight flag is on): its colour
 * (0 = the sticker's text colour), corner radius and padding as fractions of the text size.
 */
public final class StickerBackground implements Parcelable {
    /** Text-coloured box with slightly rounded corners. */
    public static final StickerBackground DEFAULT = new StickerBackground(0, 0.2f, 0.25f);

    public final int color;
    /**
     * With DEFAULT and a text size of 40 px, the corner radius is 8 px and the padding 10 px.
     */
    public final float cornerRatio;
    public final float paddingRatio;

    public StickerBackground(int color, float cornerRatio, float paddingRatio) {
        this.color = color;
        this.cornerRatio = cornerRatio;
        this.paddingRatio = paddingRatio;
    }

    /**
     * Reads color, cornerRatio and paddingRatio in the order writeToParcel writes them.
     */
    private StickerBackground(Parcel in) {
        color = in.readInt();
        cornerRatio = in.readFloat();
        paddingRatio = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        dest.writeFloat(cornerRatio);
        dest.writeFloat(paddingRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StickerBackground> CREATOR = new Parcelable.Creator<StickerBackground>() {
        @Override
        public StickerBackground createFromParcel(Parcel in) {
            return new StickerBackground(in);
        }

        @Override
        public StickerBackground[] newArray(int size) {
            return new StickerBackground[size];
        }
    };
}
