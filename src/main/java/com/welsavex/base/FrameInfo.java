package com.welsavex.base;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Two merged value classes: the canvas frame texture ({@code drawableRes} tiled at {@code scale},
 * times the screen-density factor {@link #scaleLazy}; the picked {@link PatternItem}), and the
 * header of an AC-3 sync frame ({@code sampleRate}, {@code frameSize}, {@code sampleCount}) read by
 * MiscUtils.
 */
public class FrameInfo extends BlurItem implements Parcelable {
    /** Texture scale for the screen density: textures are drawn for a 3x (xxhdpi) screen. */
    public static final Lazy<Float> scaleLazy =
            LazyKt.lazy(() -> Resources.getSystem().getDisplayMetrics().density / 3.0f);

    /** Tiled texture drawable resource. */
    public int drawableRes;
    /** Texture scale. */
    public float scale = 1.0f;

    /** AC-3: sample rate in Hz. */
    public int sampleRate;
    /** AC-3: frame size in bytes. */
    public int frameSize;
    /** AC-3: samples per frame. */
    public int sampleCount;
    /** AC-3: whether the stream is E-AC-3. */
    public boolean enhanced;

    public FrameInfo(int drawableRes, float scale) {
        this.drawableRes = drawableRes;
        this.scale = scale;
    }

    public FrameInfo(int sampleRate, int frameSize, int sampleCount, boolean enhanced) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
        this.enhanced = enhanced;
    }

    protected FrameInfo(Parcel in) {
        drawableRes = in.readInt();
        scale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(drawableRes);
        dest.writeFloat(scale);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FrameInfo> CREATOR = new Creator<FrameInfo>() {
        @Override
        public FrameInfo createFromParcel(Parcel in) {
            return new FrameInfo(in);
        }

        @Override
        public FrameInfo[] newArray(int size) {
            return new FrameInfo[size];
        }
    };
}
