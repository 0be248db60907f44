package com.welsavex.base;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

/** The views of a native ad: its container and the views that count as clickable or not. */
public interface AdViewSource {
    View getContainerView();

    /**
     * Views are held weakly so the maps don't keep released views alive; a reference may read
     * null.
     */
    Map<String, WeakReference<View>> getClickableViews();

    Map<String, WeakReference<View>> getNonClickableViews();
}
