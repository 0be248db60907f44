/*
 * Lets a named record, with an index and a list of string keys, travel through a Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them: string, int,
 * string list. Changing one side without the other would shift every later field.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A saved back-stack record: its name, index and the keys of its entries. */
public class RecordState implements Parcelable {
    /**
     * CREATOR is the static field Android looks up by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<RecordState> CREATOR = new Creator<RecordState>() {
        @Override
        public RecordState createFromParcel(Parcel parcel) {
            return new RecordState(parcel);
        }

        @Override
        public RecordState[] newArray(int size) {
            return new RecordState[size];
        }
    };
    public String name;
    public int index;
    public ArrayList<String> entryKeys;

    public RecordState(String name, int index, ArrayList<String> entryKeys) {
        this.name = name;
        this.index = index;
        this.entryKeys = entryKeys;
    }

    public RecordState(Parcel parcel) {
        name = parcel.readString();
        index = parcel.readInt();
        // createStringArrayList returns a new list, or null when a null list was written.
        entryKeys = parcel.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeStringList(entryKeys);
    }
}
