/*
 * Parcelable subtype whose only addition is a shared marker string constant.
 */
package com.welsavex.base;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
