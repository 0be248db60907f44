package com.welsavex.base;

import android.view.View;

import com.google.android.gms.internal.ads.zzayu;

import java.lang.ref.WeakReference;
import java.util.Map;

/** Records a custom click gesture of a native ad against the ad view it is shown in. */
public class CustomClickRecorder {
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public zzayu adView;
    public final ClickHandler clickHandler;
    private final String target;

    public CustomClickRecorder(ClickHandler clickHandler, String target) {
        this.clickHandler = clickHandler;
        this.target = target;
    }

    /** The asset name the click is reported for. */
    public String clickTarget() {
        // The name is fixed at construction.
        return target;
    }

    /** Handles the recorded click. */
    public interface ClickHandler {
        void recordClick(View clicked, View container, Map<String, WeakReference<View>> clickable,
                         Map<String, WeakReference<View>> nonClickable, boolean custom, String target, int source);
    }
}
