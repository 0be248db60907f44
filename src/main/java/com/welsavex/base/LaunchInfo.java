package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Which caller started a request for a result: its tag and request code (ParcelCreator kind 3). */
public class LaunchInfo implements Parcelable {
    public static final Parcelable.Creator<LaunchInfo> CREATOR = new ParcelCreator(3);
    public String tag;
    public int code;

    public LaunchInfo() {
    }

    public LaunchInfo(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag is written before the code, and the reading side must take them in that same
        // order.
        dest.writeString(tag);
        dest.writeInt(code);
    }
}
