/*
 * Mutable parcelable record of six fields whose Parcel constructor reads them in the order
 * writeToParcel writes them. Its CREATOR is the shared ParcelCreator.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The saved state of one managed entry: its class, tag, id and arguments (ParcelCreator kind 5). */
public class EntryState implements Parcelable {
    public static final Parcelable.Creator<EntryState> CREATOR = new ParcelCreator(5);
    public String className;
    public String key;
    public int id;
    public String tag;
    public Bundle arguments;
    public Bundle savedState;

    public EntryState(String className, String key, int id, String tag, Bundle arguments, Bundle savedState) {
        this.className = className;
        this.key = key;
        this.id = id;
        this.tag = tag;
        this.arguments = arguments;
        this.savedState = savedState;
    }

    public EntryState(Parcel parcel) {
        // The read order has to match the write order below: className, key, id, tag, arguments,
        // savedState. A new field goes at the same position in both places.
        className = parcel.readString();
        key = parcel.readString();
        id = parcel.readInt();
        tag = parcel.readString();
        // Each bundle gets this class's loader, so the parcelables inside it can be rebuilt when
        // it is unpacked.
        arguments = parcel.readBundle(EntryState.class.getClassLoader());
        savedState = parcel.readBundle(EntryState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeString(key);
        dest.writeInt(id);
        dest.writeString(tag);
        // writeBundle accepts null, and readBundle then returns null, so absent arguments or state
        // survive the trip.
        dest.writeBundle(arguments);
        dest.writeBundle(savedState);
    }
}
