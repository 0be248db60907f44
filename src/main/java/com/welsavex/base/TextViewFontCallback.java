/*
 * Receives an asynchronously loaded font and applies it to a weakly held TextView, using the style
 * stored in TextViewHelper.
 */
package com.welsavex.base;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TextViewFontCallback extends FontCallback {
    public final TextViewHelper state;
    public final int fontStyle;
    public final int fontWeight;
    public final WeakReference viewRef;

    public TextViewFontCallback(TextViewHelper helper, int requestedStyle, int requestedWeight, WeakReference textViewRef) {
        this.state = helper;
        this.fontStyle = requestedStyle;
        this.fontWeight = requestedWeight;
        this.viewRef = textViewRef;
    }

    /**
     * Failures are ignored, and the view keeps its current typeface.
     */
    @Override // com.welsavex.base.FontCallback
    public final void onFontRetrievalFailed(int reason) {
    }

    @Override // com.welsavex.base.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        // From API 28, when fontStyle is not -1 the typeface is rebuilt with fontStyle and the
        // flag taken from bit value 2 of fontWeight.
        if (Build.VERSION.SDK_INT >= 28 && this.fontStyle != -1) {
            typeface = TypefaceUtils.create(typeface, this.fontStyle, (this.fontWeight & 2) != 0);
        }
        TextViewHelper state = this.state;
        // If the helper no longer expects an async font, the result is dropped.
        if (!state.asyncFontPending) {
            return;
        }
        state.fontTypeface = typeface;
        TextView textView = (TextView) this.viewRef.get();
        if (textView == null) {
            return;
        }
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        // An attached view gets the change posted to its message queue; a detached one is set at
        // once.
        if (textView.isAttachedToWindow()) {
            textView.post(new ApplyTypefaceRunnable(textView, typeface, state.style, 0));
        } else {
            textView.setTypeface(typeface, state.style);
        }
    }
}
