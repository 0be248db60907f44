/*
 * Immutable value object of a float strength, an int value and three booleans that is written to a
 * parcel and rebuilt by the shared ParcelCreator.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/** Parameters of an effect: strength, a value and three switches (ParcelCreator kind 21). */
public class EffectParams implements Parcelable {
    public static final Parcelable.Creator<EffectParams> CREATOR = new ParcelCreator(21);
    public final float strength;
    public final int value;
    public final boolean firstToggle;
    public final boolean secondToggle;
    public final boolean thirdToggle;

    public EffectParams(float strength, int value, boolean firstToggle, boolean secondToggle, boolean thirdToggle) {
        this.strength = strength;
        this.value = value;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.thirdToggle = thirdToggle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Same order ParcelCreator kind 21 reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field order: value, first toggle, strength, second
        // toggle, third toggle, and booleans go as 1 or 0. Changing this order without changing
        // the reader shifts every later field.
        dest.writeInt(value);
        dest.writeInt(firstToggle ? 1 : 0);
        dest.writeFloat(strength);
        dest.writeInt(secondToggle ? 1 : 0);
        dest.writeInt(thirdToggle ? 1 : 0);
    }
}
