/*
 * A frame layout that starts hidden (GONE) and, once made visible, covers its area with a
 * translucent black tint and a centred indeterminate spinner.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Full-screen dimmed overlay with a spinner; it swallows touches while shown. */
public class LoadingView extends FrameLayout {
    public final ProgressBar progressBar;

    public LoadingView(Context context) {
        super(context);
        // 0x66 alpha is 102 of 255, about 40% opacity black.
        setBackgroundColor(0x66000000);
        setClickable(true);
        setFocusable(true);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }
}
