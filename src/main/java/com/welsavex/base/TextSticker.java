/*
 * Parcelable model of one text overlay: placement, text and its lines, colors, spacing, alignment,
 * style bits, shadow, background, shape and decoration. A sticker is created from a string with
 * defaults, copied from another sticker with a fresh id, or read from a Parcel in the exact order
 * that writeToParcel writes. The font, style, effect and typeface fields are copied between
 * stickers but never parcelled, so a sticker read from a Parcel has them null, and isFocused is
 * likewise false after reading. Equality and hashing use only the id.
 */
package com.welsavex.base;

import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.welsavex.blank.manager.FontResManager;

import java.util.Arrays;
import java.util.Objects;

public final class TextSticker implements Parcelable {

    public static final Parcelable.Creator<TextSticker> CREATOR = new ParcelCreator(2);

    /**
     * The string and copy constructors take a new id from View.generateViewId, while the Parcel
     * constructor keeps the written id, so a parcel round trip gives an object equal to its
     * source.
     */
    public final int id;

    /**
     * New stickers from a string start at 0.5, 0.5.
     */
    public float centerX;
    public float centerY;
    public float rotateAngle;
    public float scale;
    public String text;
    /**
     * Derived from text with split("\n") only in the string constructor; "A\nB" gives ["A", "B"],
     * and trailing empty pieces are dropped, so "A\n" gives ["A"]. Changing text later does not
     * update this array.
     */
    public String[] textSubs;

    public int opacity;
    public int textColor;
    public int[] textColors;
    public int textColorsRotate;
    public float lineSpacing;
    public float letterSpacing;
    /**
     * This value is parcelled as its ordinal in Paint.Align, so writer and reader rely on the same
     * enum order.
     */
    public Paint.Align align;
    /**
     * Holds bit flags changed through setTypefaceStyleFlag.
     */
    public int typefaceStyle;
    public int paintFlags;
    public int shadowAlpha;
    /**
     * The copy constructor sets this to true; it is not parcelled, so a sticker read from a Parcel
     * starts false.
     */
    public boolean isFocused;

    /**
     * Computed per instance from DimenUtils.toPx(10f), since 30 / 3f is 10.0f; it is neither
     * copied nor parcelled.
     */
    public final int initTextSize = DimenUtils.toPx(30 / 3f);

    /**
     * Each instance gets its own empty rectangle; it is neither copied nor parcelled.
     */
    public final RectF textRectF = new RectF();

    public boolean withBgColor;
    @NonNull
    public StickerBackground background;

    @NonNull
    public final StickerShape shape;

    @NonNull
    public final StickerDecor decor;

    /**
     * Set to -1, opaque white, in new stickers from a string.
     */
    public final int decorationColor;

    public final int decorationShadowAlpha;

    public boolean isStroke;

    public boolean hollowOut;

    public boolean withStroke;

    /** Font, text style and effect picked in the text panel (kept for this session, not parcelled). */
    public transient FontEntry font;
    public transient TextStyle style;
    public transient TextEffect effect;
    /** Typeface set directly on the sticker, drawn when it has no loadable font; null = the default. */
    public transient Typeface typeface;

    /**
     * The array order is LEFT, CENTER, RIGHT; the array is public and its elements can be
     * reassigned.
     */
    public static final Paint.Align[] ALIGNMENTS = new Paint.Align[]{Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT};

    /**
     * The method sets or clears only the given bits; for example, a style of 1 with flag 2 and
     * true becomes 3, and then flag 1 with false leaves 2.
     */
    public final void setTypefaceStyleFlag(int flag, boolean value) {
        if (value) {
            typefaceStyle |= flag;
        } else {
            typefaceStyle &= ~flag;
        }
    }

    /**
     * The copy is shallow: textSubs, textColors, background and the transient objects are shared
     * references, so editing an array in place changes both stickers. The new id makes the copy
     * unequal to its origin, and textRectF starts empty.
     */
    public TextSticker(TextSticker originSticker) {
        id = View.generateViewId();
        centerX = originSticker.centerX;
        centerY = originSticker.centerY;
        rotateAngle = originSticker.rotateAngle;
        scale = originSticker.scale;
        text = originSticker.text;
        textSubs = originSticker.textSubs;

        opacity = originSticker.opacity;
        textColor = originSticker.textColor;
        textColors = originSticker.textColors;
        textColorsRotate = originSticker.textColorsRotate;
        lineSpacing = originSticker.lineSpacing;
        letterSpacing = originSticker.letterSpacing;
        align = originSticker.align;
        typefaceStyle = originSticker.typefaceStyle;
        paintFlags = originSticker.paintFlags;
        shadowAlpha = originSticker.shadowAlpha;
        withBgColor = originSticker.withBgColor;
        background = originSticker.background;
        isFocused = true;

        shape = originSticker.shape;
        decor = originSticker.decor;
        decorationColor = originSticker.decorationColor;
        decorationShadowAlpha = originSticker.decorationShadowAlpha;
        isStroke = originSticker.isStroke;
        hollowOut = originSticker.hollowOut;
        withStroke = originSticker.withStroke;
        font = originSticker.font;
        style = originSticker.style;
        effect = originSticker.effect;
        typeface = originSticker.typeface;
    }

    /**
     * rotateAngle, letterSpacing, textColorsRotate, typefaceStyle and paintFlags keep the Java
     * default of 0, textColors stays null, and scale starts at 2 with full opacity 0xFF.
     */
    public TextSticker(@NonNull final String text) {
        id = View.generateViewId();
        centerX = 0.5f;
        centerY = 0.5f;
        scale = 2;
        opacity = 0xFF;
        textColor = -1;
        align = Paint.Align.CENTER;
        shadowAlpha = 0;
        this.text = text;
        this.textSubs = text.split("\n");

        background = StickerBackground.DEFAULT;
        lineSpacing = 0;

        shape = StickerShape.NONE;
        decor = StickerDecor.NONE;
        decorationColor = -1;
        decorationShadowAlpha = 0;
        hollowOut = false;
        withStroke = false;
        // A new text starts in the system font, the first of the built-in list (what draws when
        // no font is picked), so the font list can show it as selected.
        font = FontResManager.builtinFonts[0];
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them; any added field must go at the
     * same position in both methods or every later value is misread.
     */
    public TextSticker(Parcel in) {
        id = in.readInt();
        centerX = in.readFloat();
        centerY = in.readFloat();
        rotateAngle = in.readFloat();
        scale = in.readFloat();
        text = in.readString();
        textSubs = in.createStringArray();

        opacity = in.readInt();
        textColor = in.readInt();
        textColors = in.createIntArray();
        textColorsRotate = in.readInt();
        lineSpacing = in.readFloat();
        letterSpacing = in.readFloat();
        // If the ordinal in the parcel is outside Paint.Align.values(), this throws
        // ArrayIndexOutOfBoundsException.
        align = Paint.Align.values()[in.readInt()];
        typefaceStyle = in.readInt();
        paintFlags = in.readInt();
        shadowAlpha = in.readInt();
        withBgColor = in.readByte() != 0;
        // A null background in the parcel fails here with NullPointerException, keeping the field
        // non-null.
        background = Objects.requireNonNull(in.readParcelable(StickerBackground.class.getClassLoader()));

        // Shape and decor are stored as ordinals, so the declaration order of these enums must
        // match between writing and reading.
        shape = StickerShape.values()[in.readInt()];
        decor = StickerDecor.values()[in.readInt()];
        decorationColor = in.readInt();
        decorationShadowAlpha = in.readInt();
        // The writer emits only 0 or 1, so this == 0x01 test and the != 0 test used for
        // withBgColor read the same values.
        isStroke = in.readByte() == 0x01;
        hollowOut = in.readByte() == 0x01;
        withStroke = in.readByte() == 0x01;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; font, style,
        // effect, typeface, isFocused, textRectF and initTextSize are not written.
        dest.writeInt(id);
        dest.writeFloat(centerX);
        dest.writeFloat(centerY);
        dest.writeFloat(rotateAngle);
        dest.writeFloat(scale);
        dest.writeString(text);
        dest.writeStringArray(textSubs);

        dest.writeInt(opacity);
        dest.writeInt(textColor);
        dest.writeIntArray(textColors);
        dest.writeInt(textColorsRotate);
        dest.writeFloat(lineSpacing);
        dest.writeFloat(letterSpacing);
        dest.writeInt(align.ordinal());
        dest.writeInt(typefaceStyle);
        dest.writeInt(paintFlags);
        dest.writeInt(shadowAlpha);
        dest.writeByte(withBgColor ? (byte) 0x01 : (byte) 0x00);
        dest.writeParcelable(background, flags);

        dest.writeInt(shape.ordinal());
        dest.writeInt(decor.ordinal());
        dest.writeInt(decorationColor);
        dest.writeInt(decorationShadowAlpha);
        dest.writeByte((byte) (isStroke ? 0x01 : 0x00));
        dest.writeByte((byte) (hollowOut ? 0x01 : 0x00));
        dest.writeByte((byte) (withStroke ? 0x01 : 0x00));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && TextSticker.class == object.getClass()) {
            final TextSticker that = (TextSticker) object;
            // Only the id is compared, so two stickers with different text but the same id are
            // equal.
            return id == that.id;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public final String toString() {
        // The output labels centerX and centerY as px and py, and omits background and the
        // transient fields.
        return "TextSticker{" +
                "id=" + id +
                ", px=" + centerX +
                ", py=" + centerY +
                ", rotateAngle=" + rotateAngle +
                ", scale=" + scale +
                ", text='" + text + '\'' +
                ", textSubs=" + Arrays.toString(textSubs) +
                ", opacity=" + opacity +
                ", textColor=" + textColor +
                ", textColors=" + Arrays.toString(textColors) +
                ", textColorsRotate=" + textColorsRotate +
                ", lineSpacing=" + lineSpacing +
                ", letterSpacing=" + letterSpacing +
                ", align=" + align +
                ", typefaceStyle=" + typefaceStyle +
                ", paintFlags=" + paintFlags +
                ", shadowAlpha=" + shadowAlpha +
                ", isFocused=" + isFocused +
                ", initTextSize=" + initTextSize +
                ", textRectF=" + textRectF +
                ", withBgColor=" + withBgColor +
                ", shape=" + shape +
                ", decor=" + decor +
                ", decorationColor=" + decorationColor +
                ", decorationShadowAlpha=" + decorationShadowAlpha +
                ", isStroke=" + isStroke +
                ", hollowOut=" + hollowOut +
                ", withStroke=" + withStroke +
                '}';
    }

}
