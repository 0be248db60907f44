/*
 * Holds an entry manager's saved state and flattens it for a Parcel, with CREATOR delegating to
 * the shared ParcelCreator as kind 4 for reading.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The saved state of an entry manager: entries, back-stack records and results (ParcelCreator kind 4). */
public class ManagerState implements Parcelable {
    public static final Parcelable.Creator<ManagerState> CREATOR = new ParcelCreator(4);
    public ArrayList<EntryState> entries;
    public ArrayList<String> addedKeys;
    public RecordState[] records;
    public int recordIndex;
    public String primaryKey;
    /**
     * Unlike the other collections, these two start as empty lists rather than null.
     */
    public ArrayList<String> resultKeys = new ArrayList<>();
    public ArrayList<Bundle> results = new ArrayList<>();
    public ArrayList<LaunchInfo> launchInfos;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Same order ParcelCreator kind 4 reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel's typed-list and string-list writers accept null, so unset lists survive the
        // round trip as null.
        dest.writeTypedList(entries);
        dest.writeStringList(addedKeys);
        dest.writeTypedArray(records, flags);
        dest.writeInt(recordIndex);
        dest.writeString(primaryKey);
        dest.writeStringList(resultKeys);
        dest.writeTypedList(results);
        dest.writeTypedList(launchInfos);
    }
}
