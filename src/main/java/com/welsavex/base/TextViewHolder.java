/*
 * Holds one TextView, passing it to ViewHolderBase and keeping a typed final reference for direct
 * access.
 */
package com.welsavex.base;

import android.widget.TextView;

public final class TextViewHolder extends ViewHolderBase {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
