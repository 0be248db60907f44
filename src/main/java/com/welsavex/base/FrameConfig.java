package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The editor settings a built-in template applies (Template.imageParams); a null field keeps the
 * editor's own value. Arguments follow BorderTemplates' positional order.
 */
public final class FrameConfig implements Parcelable {

    /** Canvas ratio as label and value (width / height), e.g. ("1:1.5", 1.5): 1 high, 1.5 wide. */
    public final kotlin.Pair<String, Float> canvasRatio;
    /** Solid colour of the stroke around the photo (the background is borderStyle's). */
    public final Integer strokeColor;
    /** Colours of a gradient stroke around the photo, as "#RRGGBB". */
    public final List<String> strokeColors;
    /** Stroke or frame width, as a fraction. */
    public final Float strokeWidth;
    /** Photo scale inside the canvas (the white-border width), as a fraction. */
    public final Float scale;
    /** Photo aspect ratio (width / height); without canvasRatio the editor opens on a canvas of this ratio. */
    public final Float photoRatio;
    /** Decorations by style name. */
    public final List<TemplateLayer> layers;
    /** Rounded or cut corners of the photo. */
    public final CornerRadii2 cornerRadii;
    /** How the background is filled. */
    public final BorderStyle borderStyle;
    /** Text labels placed on the canvas. */
    public final List<ColorSwatch> labels;
    /** A short description of the template. */
    public final String name;
    /** Which of the settings above the template leaves at the editor's defaults (one bit each). */
    public final int defaultsMask;

    public FrameConfig(kotlin.Pair<String, Float> canvasRatio, Integer strokeColor, List<String> strokeColors, Float strokeWidth,
                       Float scale, Float photoRatio, List<TemplateLayer> layers, CornerRadii2 cornerRadii,
                       BorderStyle borderStyle, List<ColorSwatch> labels, String name, int defaultsMask) {
        this.canvasRatio = canvasRatio;
        this.strokeColor = strokeColor;
        this.strokeColors = strokeColors;
        this.strokeWidth = strokeWidth;
        this.scale = scale;
        this.photoRatio = photoRatio;
        this.layers = layers;
        this.cornerRadii = cornerRadii;
        this.borderStyle = borderStyle;
        this.labels = labels;
        this.name = name;
        this.defaultsMask = defaultsMask;
    }

    /** Reads what writeToParcel wrote, in the same order. */
    public FrameConfig(Parcel in) {
        String ratioLabel = in.readString();
        Float ratioValue = (Float) in.readValue(Float.class.getClassLoader());
        this.canvasRatio = ratioLabel == null ? null : new kotlin.Pair<>(ratioLabel, ratioValue);
        this.strokeColor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.strokeColors = in.createStringArrayList();
        this.strokeWidth = (Float) in.readValue(Float.class.getClassLoader());
        this.scale = (Float) in.readValue(Float.class.getClassLoader());
        this.photoRatio = (Float) in.readValue(Float.class.getClassLoader());
        this.layers = in.createTypedArrayList(TemplateLayer.CREATOR);
        this.cornerRadii = in.readInt() != 0 ? CornerRadii2.CREATOR.createFromParcel(in) : null;
        this.borderStyle = in.readInt() != 0 ? BorderStyle.CREATOR.createFromParcel(in) : null;
        this.labels = in.createTypedArrayList(ColorSwatch.CREATOR);
        this.name = in.readString();
        this.defaultsMask = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(canvasRatio == null ? null : canvasRatio.getFirst());
        dest.writeValue(canvasRatio == null ? null : canvasRatio.getSecond());
        dest.writeValue(strokeColor);
        dest.writeStringList(strokeColors);
        dest.writeValue(strokeWidth);
        dest.writeValue(scale);
        dest.writeValue(photoRatio);
        dest.writeTypedList(layers);
        dest.writeInt(cornerRadii != null ? 1 : 0);
        if (cornerRadii != null) {
            cornerRadii.writeToParcel(dest, flags);
        }
        dest.writeInt(borderStyle != null ? 1 : 0);
        if (borderStyle != null) {
            borderStyle.writeToParcel(dest, flags);
        }
        dest.writeTypedList(labels);
        dest.writeString(name);
        dest.writeInt(defaultsMask);
    }

    @Override
    public String toString() {
        return "FrameConfig(name=" + name + ", scale=" + scale + ", photoRatio=" + photoRatio + ", borderStyle=" + borderStyle + ")";
    }

    public static final Parcelable.Creator<FrameConfig> CREATOR = new Parcelable.Creator<FrameConfig>() {
        @Override
        public FrameConfig createFromParcel(Parcel source) {
            return new FrameConfig(source);
        }

        @Override
        public FrameConfig[] newArray(int size) {
            return new FrameConfig[size];
        }
    };
}
