/*
 * Holds an IntentSender with its fill-in Intent and its flag mask and values, and writes them into
 * a Parcel so the creator can rebuild the request.
 */
package com.welsavex.base;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/** A request to start an IntentSender for a result (ParcelCreator kind 11). */
public class SenderRequest implements Parcelable {
    /**
     * The shared ParcelCreator is picked by kind 11, and it has to read the fields in the same
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SenderRequest> CREATOR = new ParcelCreator(11);
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public SenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is sender, fill-in intent, mask, then values; changing it breaks reading
        // back any parcel written before.
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }
}
