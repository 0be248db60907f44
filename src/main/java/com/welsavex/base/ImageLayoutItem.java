package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A canvas-ratio preset (CanvasPresets): its id, title, icon, kind and ratio. Kind 0 keeps the
 * photo's own ratio (an even border all round); kind 1 is a fixed canvas ratio (height / width).
 */
public class ImageLayoutItem extends SelectableItem implements Parcelable {
    /** Preference key of the default canvas id. */
    public static final String PREF_DEFAULT_CANVAS = "default_canvas";
    /** Canvas id used when none is stored. */
    public static final int DEFAULT_CANVAS_ID = 1;

    /** Preset id, stored as the default canvas. */
    public final int id;
    /** Same as {@link #id}. */
    public final int canvasId;
    /** Shown title, e.g. "4:5". */
    public final String name;
    /** Same as {@link #name}. */
    public final String label;
    /** Same as {@link #name}. */
    public final String summary;
    /** Icon drawable resource. */
    public final int iconRes;
    /** 0 = the photo's own ratio, 1 = fixed ratio. */
    public final int type;
    /** Same as {@link #type}. */
    public final int mode;
    /** Same as {@link #type}. */
    public final int layoutType;
    /** Canvas height / width for a fixed ratio. */
    public final float ratio;

    /**
     * Every alias field copies id, name or type, so an alias can never differ from its source.
     */
    public ImageLayoutItem(int id, String name, int iconRes, int type, float ratio) {
        this.id = id;
        this.canvasId = id;
        this.name = name;
        this.label = name;
        this.summary = name;
        this.iconRes = iconRes;
        this.type = type;
        this.mode = type;
        this.layoutType = type;
        this.ratio = ratio;
    }

    protected ImageLayoutItem(Parcel in) {
        // Read order must match writeToParcel; the selected byte comes last.
        this(in.readInt(), in.readString(), in.readInt(), in.readInt(), in.readFloat());
        selected = in.readByte() != 0;
    }

    /** A selected copy of the item (the choice a screen starts with). */
    public static ImageLayoutItem markSelected(ImageLayoutItem item) {
        // Builds a new item so the one passed in keeps its own selected state.
        ImageLayoutItem copy = new ImageLayoutItem(item.id, item.name, item.iconRes, item.type, item.ratio);
        copy.selected = true;
        return copy;
    }

    /** The stored default canvas preset, or the first preset when the stored id is unknown. */
    public static ImageLayoutItem current() {
        // DEFAULT_CANVAS_ID is used when no default is stored.
        int id = PreferenceStore.getInstance("").prefs.getInt(PREF_DEFAULT_CANVAS, DEFAULT_CANVAS_ID);
        List<ImageLayoutItem> items = CanvasPresets.build(false);
        for (ImageLayoutItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        // Null only when there are no presets at all.
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use the id alone, so a selected copy equals its unselected original.
        return o instanceof ImageLayoutItem && ((ImageLayoutItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(iconRes);
        dest.writeInt(type);
        dest.writeFloat(ratio);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageLayoutItem> CREATOR = new Creator<ImageLayoutItem>() {
        @Override
        public ImageLayoutItem createFromParcel(Parcel in) {
            return new ImageLayoutItem(in);
        }

        @Override
        public ImageLayoutItem[] newArray(int size) {
            return new ImageLayoutItem[size];
        }
    };
}
