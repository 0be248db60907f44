package com.welsavex.base;

import android.view.View;

/** Row of the default-canvas preference list: its ratio option and the list's callback (owner = the preference screen). */
public final class CanvasOptionHolder extends ItemHolder {
    public final Callback callback;
    public ImageLayoutItem option;

    public CanvasOptionHolder(View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        // The listener is attached once with the holder itself, while option is a mutable field
        // set separately.
        itemView.setOnClickListener(new ClickHandler(0, this));
    }

    /** The owner of the list rows (the CanvasPrefsActivity). */
    public static final class Callback {
        public final Object owner;

        public Callback(Object owner) {
            this.owner = owner;
        }
    }
}
