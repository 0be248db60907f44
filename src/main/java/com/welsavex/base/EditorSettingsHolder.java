/*
 * Parcelable wrapper whose only written content is the nested EditorSettings; reading back is left
 * to the shared creator.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Carries one EditorSettings through a parcel (ParcelCreator kind 18). */
public class EditorSettingsHolder implements Parcelable {
    public static final Parcelable.Creator<EditorSettingsHolder> CREATOR = new ParcelCreator(18);
    public final EditorSettings settings;

    public EditorSettingsHolder(EditorSettings settings) {
        this.settings = settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one nested parcelable, so the creator has to read exactly one parcelable back
        // the same way.
        dest.writeParcelable(settings, flags);
    }
}
