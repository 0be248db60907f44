package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** Saved view state that keeps its superclass's state (AndroidX AbsSavedState). */
public abstract class BaseSavedState extends AbsSavedState {
    /**
     * Reads the superclass state with the given class loader before subclasses read their own
     * fields.
     */
    protected BaseSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    protected BaseSavedState(Parcelable superState) {
        super(superState);
    }
}
