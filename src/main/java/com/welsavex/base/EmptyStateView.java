/*
 * A SignalCallback whose empty result always wraps an empty set, whatever set it is given; the
 * constructor passes every argument straight to the parent.
 */
package com.welsavex.base;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class EmptyStateView extends SignalCallback {
    @Override
    public final SignalResult createEmptyResult(Set set) {
        return new SignalResult(Collections.EMPTY_SET);
    }

    public EmptyStateView(View view, SignalSource source, SignalConfig config, SignalExecutor executor) {
        super(view, source, config, executor);
    }
}
