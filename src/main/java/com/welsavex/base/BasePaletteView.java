package com.welsavex.base;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

/** Palette view of the colour, gradient and blur palettes, whose saved states carry their items. */
public abstract class BasePaletteView extends PaletteView {

    /** Saved checked position; the subclasses add their items. */
    public static class SavedState extends PaletteView.PaletteSavedState {
        /**
         * Keeps the checked position alongside the superclass's saved state.
         */
        public SavedState(Parcelable superState, int position) {
            super(superState, position);
        }

        public SavedState(Parcel in) {
            super(in);
        }
    }

    /**
     * Code-built view with no XML attributes.
     */
    public BasePaletteView(Context context) {
        this(context, null);
    }

    public BasePaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
