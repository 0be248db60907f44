/*
 * A base activity that stops the window from fitting system windows and installs an InsetsApplier
 * on the decor view. The applier is given the scrollable view's bottom padding as read before any
 * insets arrive, or 0 when that view is null.
 */
package com.welsavex.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

public abstract class EdgeToEdgeActivity extends BaseCompatActivity {
    public boolean isFullscreen;

    public final void setupEdgeToEdge(ViewGroup root, View scrollableView) {
        View window = getWindow().getDecorView();
        int scrollableViewInitialPaddingBottom =
                scrollableView != null ? scrollableView.getPaddingBottom() : 0;
        isFullscreen = false;
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(window, new InsetsApplier(this, window, root, scrollableView, scrollableViewInitialPaddingBottom));
    }
}
