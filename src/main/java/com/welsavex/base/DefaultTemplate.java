package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** The first entry of the template list: the plain square photo with "edit photo" and "batch edit". */
public final class DefaultTemplate implements Parcelable {

    /** The one instance; BorderTemplates puts it first. */
    public static final DefaultTemplate DEFAULT = new DefaultTemplate();

    /** Template ids start at 1, so 0 marks the default entry. */
    public final int id = 0;

    /**
     * Private so that DEFAULT is the only instance code can create directly.
     */
    private DefaultTemplate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing to write: the instance has no state, and reading gives back DEFAULT.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public String toString() {
        return "DefaultTemplate";
    }

    public static final Parcelable.Creator<DefaultTemplate> CREATOR = new Parcelable.Creator<DefaultTemplate>() {
        @Override
        public DefaultTemplate createFromParcel(Parcel source) {
            // Always the shared instance, so identity checks against DEFAULT still hold after a
            // parcel round trip.
            return DEFAULT;
        }

        @Override
        public DefaultTemplate[] newArray(int size) {
            return new DefaultTemplate[size];
        }
    };
}
