package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A parcelled style specification (ParcelCreator kind 9): nullable numbers, texts and lists, each
 * nullable value written after an int presence marker.
 */
public final class StyleSpec implements Parcelable {
    public static final Parcelable.Creator<StyleSpec> CREATOR = new ParcelCreator(9);
    public final Integer firstInteger;
    public final SpecKind kind;
    public final Integer secondInteger;
    public final ArrayList<String> strings;
    public final Float[] floats;
    public final String text;
    public final List<SpecItem> items;
    public final Float seventhFloat;
    public final Integer thirdInteger;
    public final SpecItem extra;
    public final SpecItem option;
    public final List<SpecItem> entries;
    public final String secondText;
    public final String thirdText;

    public StyleSpec(Integer firstInteger, SpecKind kind, Integer secondInteger, ArrayList<String> strings,
                     Float firstFloat, Float secondFloat, Float thirdFloat, Float fourthFloat, Float fifthFloat,
                     Float sixthFloat, String text, List<SpecItem> items, Float seventhFloat, Integer thirdInteger,
                     SpecItem extra, SpecItem option, List<SpecItem> entries, String secondText, String thirdText) {
        this.firstInteger = firstInteger;
        this.kind = kind;
        this.secondInteger = secondInteger;
        this.strings = strings;
        this.floats = new Float[]{firstFloat, secondFloat, thirdFloat, fourthFloat, fifthFloat, sixthFloat};
        this.text = text;
        this.items = items;
        this.seventhFloat = seventhFloat;
        this.thirdInteger = thirdInteger;
        this.extra = extra;
        this.option = option;
        this.entries = entries;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static void writeInt(Parcel dest, Integer value) {
        dest.writeInt(value == null ? 0 : 1);
        if (value != null) {
            dest.writeInt(value);
        }
    }

    private static void writeFloat(Parcel dest, Float value) {
        dest.writeInt(value == null ? 0 : 1);
        if (value != null) {
            dest.writeFloat(value);
        }
    }

    private static void writeChild(Parcel dest, Parcelable value, int flags) {
        dest.writeInt(value == null ? 0 : 1);
        if (value != null) {
            value.writeToParcel(dest, flags);
        }
    }

    private static void writeList(Parcel dest, List<? extends Parcelable> list, int flags) {
        dest.writeInt(list == null ? 0 : 1);
        if (list != null) {
            dest.writeInt(list.size());
            for (Parcelable item : list) {
                item.writeToParcel(dest, flags);
            }
        }
    }

    /** Same order ParcelCreator kind 9 reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeInt(dest, firstInteger);
        dest.writeSerializable(kind);
        writeInt(dest, secondInteger);
        dest.writeStringList(strings);
        for (Float value : floats) {
            writeFloat(dest, value);
        }
        dest.writeString(text);
        writeList(dest, items, flags);
        writeFloat(dest, seventhFloat);
        writeInt(dest, thirdInteger);
        writeChild(dest, extra, flags);
        writeChild(dest, option, flags);
        writeList(dest, entries, flags);
        dest.writeString(secondText);
        dest.writeString(thirdText);
    }
}
