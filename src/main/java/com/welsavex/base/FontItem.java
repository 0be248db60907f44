package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the text panel's font list ({@code font}, and whether the picked sticker uses it:
 * {@code isActive}); also one {@code <font>} entry of a font-family resource (file name, weight,
 * italic, variation settings, TTC index, resource id).
 */
public class FontItem implements Parcelable {
    /** The font this list entry applies. */
    public FontInfo font;
    /** Whether the selected text sticker uses this font. */
    public boolean isActive;

    public String fileName;
    public int weight = 400;
    public boolean italic;
    public String variationSettings;
    public int ttcIndex;
    public int resourceId;

    public FontItem(FontInfo font) {
        this.font = font;
    }

    public FontItem(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
        this.fileName = fileName;
        this.weight = weight;
        this.italic = italic;
        this.variationSettings = variationSettings;
        this.ttcIndex = ttcIndex;
        this.resourceId = resourceId;
    }

    protected FontItem(Parcel in) {
        if (in.readByte() != 0) {
            font = new FontInfo(in.readInt(), in.readString(), in.readInt(), in.readString());
        }
        isActive = in.readByte() != 0;
        fileName = in.readString();
        weight = in.readInt();
        italic = in.readByte() != 0;
        variationSettings = in.readString();
        ttcIndex = in.readInt();
        resourceId = in.readInt();
    }

    public String getFileName() {
        return fileName;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isItalic() {
        return italic;
    }

    public String getVariationSettings() {
        return variationSettings;
    }

    public int getTtcIndex() {
        return ttcIndex;
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (font != null ? 1 : 0));
        if (font != null) {
            dest.writeInt(font.id);
            dest.writeString(font.name);
            dest.writeInt(font.fontRes);
            dest.writeString(font.file);
        }
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(fileName);
        dest.writeInt(weight);
        dest.writeByte((byte) (italic ? 1 : 0));
        dest.writeString(variationSettings);
        dest.writeInt(ttcIndex);
        dest.writeInt(resourceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FontItem> CREATOR = new Creator<FontItem>() {
        @Override
        public FontItem createFromParcel(Parcel in) {
            return new FontItem(in);
        }

        @Override
        public FontItem[] newArray(int size) {
            return new FontItem[size];
        }
    };
}
