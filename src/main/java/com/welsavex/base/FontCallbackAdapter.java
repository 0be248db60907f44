/*
 * Receives the outcome of a font load and dispatches on the type given at construction. Type 0
 * treats the target as a Chip and refreshes its text, layout and drawing; any other type treats it
 * as a FontRequestHolder, marks it finished and notifies the listener it holds through
 * callbackRef. The target must match the type, since the casts throw ClassCastException otherwise.
 */
package com.welsavex.base;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontCallbackAdapter extends FontResultCallback {

    public final int type;
    public final Object target;

    public FontCallbackAdapter(int type,
                        Object target) {
        this.type = type;
        this.target = target;
    }

    private void onIndexChanged(int index) {}

    @Override
    public final void onFontRetrieved(
            final Typeface typeface,
            boolean synchronous) {
        switch (this.type) {
            case 0: {
                Chip chip = (Chip) this.target;
                ChipContent content = chip.v;
                // Uses content.text only when drawText is set; otherwise it re-sets the chip's
                // current text, and requestLayout and invalidate then force a new measure and
                // redraw.
                chip.setText(content.drawText ? content.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default:
                // For the holder, a synchronous result is ignored here; only an asynchronous
                // arrival marks it finished and fires the listener.
                if (synchronous) {
                    return;
                }

                FontRequestHolder holder = (FontRequestHolder) this.target;
                holder.finished = true;

                FontReadyListener listener = (FontReadyListener) holder.callbackRef.get();
                // When callbackRef yields null, nobody is notified, but the holder still counts as
                // finished.
                if (listener != null) {
                    listener.onFontReady();
                }
                return;
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // On failure a chip is left untouched, while a holder is marked finished and notified
        // exactly as after an asynchronous success, so the listener cannot tell whether the font
        // arrived.
        switch (this.type) {
            case 0:
                break;
            default:
                FontRequestHolder holder = (FontRequestHolder) this.target;
                holder.finished = true;

                FontReadyListener listener = (FontReadyListener) holder.callbackRef.get();
                if (listener != null) {
                    listener.onFontReady();
                }
                break;
        }
    }
}
