/*
 * List view holder that reports taps on its TextView by passing the currently bound file to a
 * callback.
 */
package com.welsavex.base;

import android.view.View;
import android.widget.TextView;

import java.io.File;

public final class FileClickHolder extends BaseViewHolder implements View.OnClickListener {
    public ValueCallback2 callback;
    public File file;
    public final TextView textView;

    public FileClickHolder(TextView textView) {
        super(textView);
        this.textView = textView;
        textView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // callback must be set before the first tap, or this throws NullPointerException.
        this.callback.onValue(this.file);
    }
}
