/*
 * Parcelable set of photo-editor settings: source and output URIs, image sizes, corner radii,
 * colours, stroke, shadow, blur, stripes, text layers and more. The no-argument constructor fills
 * it through resetDefaults from constants and saved preferences, while the int constructor leaves
 * every field at its Java default. writeToParcel writes fields in a fixed order. The creator reads
 * the part up to stripeCount and readExtras reads the rest, so the writer and both readers must
 * change together. Small helpers derive scale factors, corner checks and the focused text layer.
 */
package com.welsavex.base;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public final class EditorSettings implements Parcelable
{
    /**
     * Built in the static block as ParcelCreator kind 14.
     */
    public static final Parcelable.Creator<EditorSettings> CREATOR;
    public Uri inputUri;
    public ImageAttr bitmapHolder;
    /**
     * Read as a percentage by getRemainingScale.
     */
    public float scaling;
    public ImageLayoutItem filter;
    public boolean showGuideLine;
    public StyleRef borderStyle;
    /**
     * resetDefaults clears this list in place instead of replacing it, so other holders of the
     * same list see it empty.
     */
    public ArrayList colorList;
    public ShadowConfig shadow;
    public int fillMode;
    public Uri outputUri;
    public float aspectRatio;
    public float padding;
    public float margin;
    public GradientConfig paintStyle;
    public StyleRef overlayStyle;
    public SymmetricModel textureSource;
    public float blurRadius;
    /**
     * Holds text stickers; getSelectedLayer returns the first one whose isFocused is set.
     */
    public LinkedList layers;
    public FrameInfo frameInfo;
    public int progress;
    public int selectedStripe;
    public float rotation;
    /**
     * undoStack, redoStack, savedStates and extras are neither reset by resetDefaults nor written
     * to the parcel.
     */
    public ArrayList undoStack;
    public ArrayList redoStack;
    public ArrayList savedStates;
    public float centerX;
    public float centerY;
    public float brightness;
    public float contrast;
    public float sharpness;
    public float strokeWidth;
    public int blendMode;
    public int effectType;
    public int stripeCount;
    /**
     * Not touched by resetDefaults; writeToParcel writes it as 0 x 0 when null.
     */
    public Size imageSize;
    /**
     * 1 when the checked_cut_corner preference is true, otherwise 0.
     */
    public int cutCornerFlag;
    public float cornerTopLeft;
    public float cornerTopRight;
    public float cornerBottomRight;
    public float cornerBottomLeft;
    public LinkedHashMap extras;
    /** Photo stroke (its width in dp is strokeWidth): a solid colour (0 = none picked) or a gradient. */
    public int strokeColor;
    public GradientItem strokeGradient;
    /** Photo shadow (its size is brightness, 30 = full scale): offset, alpha and colour (0 = none picked). */
    public float shadowOffset;
    public float shadowAlpha;
    public int shadowColor;
    /** The fitted image-layout size before scaling, kept so a scaling change need not measure views. */
    public Size layoutSize;
    public int blurTint;
    public boolean patternFlip;
    public GradientItem gradient;
    /** Colour last picked with the pipette, restored when the preview is left. */
    public int colorPosition;
    /** What loading the photo found: its colours and the random points of the decorations (not parcelled). */
    public RenderResult photoData;

    /**
     * Skips resetDefaults, so fields stay null, 0 or false; lists such as layers stay null until
     * assigned.
     */
    public EditorSettings(final int n) {}

    public EditorSettings() {
        this.resetDefaults();
    }

    /**
     * True if any corner radius is positive; zero or negative radii count as no corner.
     */
    public final boolean hasCorners() {
        return this.cornerTopLeft > 0.0f || this.cornerTopRight > 0.0f || this.cornerBottomRight > 0.0f || this.cornerBottomLeft > 0.0f;
    }

    /**
     * Values that preferences can hold (scaling, corners, cut-corner flag, blur radius, guide
     * line, stripe count) come from saved preferences; the rest get fixed values, and imageSize,
     * photoData, the undo and redo stacks, savedStates and extras are left as they are.
     */
    public final void resetDefaults() {
        final SharedPreferences preferences = PreferenceStore.get("").prefs;
        this.inputUri = null;
        this.bitmapHolder = null;
        this.scaling = PreferenceStore.get("").prefs.getFloat("scaling", 0.0f);
        this.filter = null;
        this.centerX = 0.5f;
        this.centerY = 0.5f;
        this.rotation = 0.0f;
        this.brightness = 0.0f;
        this.contrast = 0.0f;
        this.sharpness = 0.0f;
        this.blendMode = 0;
        this.strokeWidth = 0.0f;
        this.effectType = 0;
        this.borderStyle = null;
        // Reusing the existing list keeps outside references to it valid.
        if (colorList != null) {
            colorList.clear();
        }
        else {
            this.colorList = new ArrayList();
        }
        // An existing shadow keeps its style and only loses its colour; a new shadow gets the
        // default style.
        if (shadow != null) {
            shadow.color = null;
        }
        else {
            final ShadowConfig shadow2 = new ShadowConfig();
            shadow2.color = null;
            shadow2.style = ShadowDefaults.INSTANCE.defaultStyle;
            this.shadow = shadow2;
        }
        int cutCornerFlag;
        if (preferences.getBoolean("checked_cut_corner", false)) {
            cutCornerFlag = 1;
        }
        else {
            cutCornerFlag = 0;
        }
        this.cutCornerFlag = cutCornerFlag;
        this.cornerTopLeft = PreferenceStore.get("").prefs.getFloat("corner_top_Left", 0.0f);
        this.cornerTopRight = PreferenceStore.get("").prefs.getFloat("corner_top_right", 0.0f);
        this.cornerBottomRight = PreferenceStore.get("").prefs.getFloat("corner_bottom_right", 0.0f);
        this.cornerBottomLeft = PreferenceStore.get("").prefs.getFloat("corner_bottom_left", 0.0f);
        this.progress = 0;
        // Reset to -1; selectStripe may later store an index or, through setBackgroundColor, a
        // colour value.
        this.selectedStripe = -1;
        this.overlayStyle = null;
        this.textureSource = null;
        // Falls back to 10 when no blur radius is saved; stripeCount below falls back to 7 in the
        // same way.
        this.blurRadius = preferences.getFloat("default_blur_radius", 10.0f);
        this.fillMode = 0;
        this.outputUri = null;
        this.frameInfo = null;
        if (layers != null) {
            layers.clear();
        }
        else {
            this.layers = new LinkedList();
        }
        this.paintStyle = null;
        this.showGuideLine = preferences.getBoolean("show_guide_line", false);
        this.aspectRatio = 1.0f;
        this.padding = 0.0f;
        this.margin = 0.0f;
        this.stripeCount = preferences.getInt("number_of_stripes", 7);
        this.strokeColor = 0;
        this.strokeGradient = null;
        this.shadowOffset = 0.0f;
        this.shadowAlpha = 0.5f;
        this.shadowColor = 0;
        this.layoutSize = null;
        this.blurTint = 0;
        this.patternFlip = false;
        this.gradient = null;
        this.colorPosition = 0;
    }

    /** The selected text sticker (the editor screen's name for getSelectedLayer). */
    public final TextSticker getSelectedSticker() {
        return getSelectedLayer();
    }

    /** Sets a solid background colour (the editor screen's name for selectStripe). */
    public final void setBackgroundColor(final int color) {
        selectStripe(color);
    }

    /** Restores the defaults (the editor screen's name for resetDefaults). */
    public final void reset() {
        resetDefaults();
    }

    /** True when the corners differ, so the corner sliders start unfolded (same as notAllEqual). */
    public static boolean hasInsets(final float a, final float b, final float c, final float d) {
        return notAllEqual(a, b, c, d);
    }

    /** Shadow blur radius in pixels from the shadow size (brightness). */
    public final float getShadowRadius() {
        return getBrightnessValue();
    }

    public final float getRemainingScale() {
        // Scaling 20 gives (100 - 20) / 100 = 0.8; scaling 100 gives 0.
        return (100.0f - this.scaling) / 100.0f;
    }

    public final void selectStripe(final int selectedStripe) {
        this.selectedStripe = selectedStripe;
        // Choosing a stripe restarts progress at 0.
        this.progress = 0;
    }

    public final float getScaleFactor() {
        // Any missing size or zero dimension yields 1 and avoids dividing by zero; only widths
        // enter the ratio, so a 2000-wide bitmap over a 1000-wide imageSize gives 2.0.
        if (this.bitmapHolder != null && this.bitmapHolder.getSize().getWidth() != 0 && this.bitmapHolder.getSize().getHeight() != 0 && this.imageSize != null && this.imageSize.getWidth() != 0 && this.imageSize.getHeight() != 0) {
            return this.bitmapHolder.getSize().getWidth() / (float)this.imageSize.getWidth();
        }
        return 1.0f;
    }

    public final TextSticker getSelectedLayer() {
        // Returns the first focused layer in list order; returns null when none is focused or the
        // list is empty.
        for (final TextSticker layer : (LinkedList<TextSticker>)this.layers) {
            if (layer.isFocused) {
                return layer;
            }
        }
        return null;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeParcelable((Parcelable)this.inputUri, n);
        parcel.writeParcelable((Parcelable)this.bitmapHolder, n);
        parcel.writeFloat(this.scaling);
        parcel.writeParcelable((Parcelable)this.filter, n);
        parcel.writeInt(this.cutCornerFlag);
        parcel.writeFloat(this.cornerTopLeft);
        parcel.writeFloat(this.cornerTopRight);
        parcel.writeFloat(this.cornerBottomRight);
        parcel.writeFloat(this.cornerBottomLeft);
        parcel.writeInt(this.progress);
        parcel.writeInt(this.selectedStripe);
        parcel.writeParcelable((Parcelable)this.overlayStyle, n);
        parcel.writeParcelable((Parcelable)this.textureSource, n);
        parcel.writeFloat(this.blurRadius);
        parcel.writeInt(this.fillMode);
        parcel.writeParcelable((Parcelable)this.outputUri, n);
        parcel.writeParcelable((Parcelable)this.frameInfo, n);
        parcel.writeTypedList(this.layers);
        Size size;
        // A null imageSize is written as 0 x 0, so the reader always finds a size at this point.
        if ((size = this.imageSize) == null) {
            size = new Size(0, 0);
        }
        parcel.writeSize(size);
        parcel.writeFloat(this.centerX);
        parcel.writeFloat(this.centerY);
        parcel.writeFloat(this.rotation);
        parcel.writeFloat(this.brightness);
        parcel.writeFloat(this.contrast);
        parcel.writeFloat(this.sharpness);
        parcel.writeInt(this.blendMode);
        parcel.writeFloat(this.strokeWidth);
        parcel.writeInt(this.effectType);
        parcel.writeParcelable((Parcelable)this.borderStyle, n);
        // The picked decorations go out as an array of WatermarkTemplate ordinals.
        parcel.writeIntArray(IntArrays.toOrdinals(this.colorList));
        parcel.writeParcelable((Parcelable)this.shadow, n);
        parcel.writeParcelable((Parcelable)this.paintStyle, n);
        parcel.writeByte((byte)(this.showGuideLine ? 1 : 0));
        parcel.writeFloat(this.aspectRatio);
        parcel.writeFloat(this.padding);
        parcel.writeFloat(this.margin);
        parcel.writeInt(this.stripeCount);
        parcel.writeInt(this.strokeColor);
        parcel.writeParcelable((Parcelable)this.strokeGradient, n);
        parcel.writeFloat(this.shadowOffset);
        parcel.writeFloat(this.shadowAlpha);
        parcel.writeInt(this.shadowColor);
        // A presence byte comes before layoutSize so the reader knows whether a size follows; a
        // null layoutSize is written as the byte alone.
        parcel.writeByte((byte)(this.layoutSize != null ? 1 : 0));
        if (this.layoutSize != null) {
            parcel.writeSize(this.layoutSize);
        }
        parcel.writeInt(this.blurTint);
        parcel.writeByte((byte)(this.patternFlip ? 1 : 0));
        parcel.writeParcelable((Parcelable)this.gradient, n);
        parcel.writeInt(this.colorPosition);
    }

    /**
     * Reads the fields writeToParcel writes after stripeCount, in the same order; ParcelCreator
     * (kind 14) reads the ones before and then calls this.
     */
    public final void readExtras(final Parcel in) {
        final EditorSettings s = this;
        s.strokeColor = in.readInt();
        s.strokeGradient = in.readParcelable(GradientItem.class.getClassLoader());
        s.shadowOffset = in.readFloat();
        s.shadowAlpha = in.readFloat();
        s.shadowColor = in.readInt();
        // Mirrors the presence byte; when it is 0, layoutSize keeps whatever value it already had.
        if (in.readByte() != 0) {
            s.layoutSize = in.readSize();
        }
        s.blurTint = in.readInt();
        s.patternFlip = in.readByte() != 0;
        s.gradient = in.readParcelable(GradientItem.class.getClassLoader());
        s.colorPosition = in.readInt();
    }

    public final float getBrightnessValue() {
        return DimenUtils.normalize(this.brightness);
    }

    static {
        CREATOR = new ParcelCreator(14);
    }

    public static boolean notAllEqual(final float n, final float n2, final float n3, final float n4) {
        // Compares the first value with each of the others: (4, 4, 4, 5) gives true and (4, 4, 4,
        // 4) gives false; a NaN in any position makes the result true.
        return n != n2 || n != n3 || n != n4;
    }
}
