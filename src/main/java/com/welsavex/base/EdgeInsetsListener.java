package com.welsavex.base;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.welsavex.blank.activity.AboutActivity;

/**
 * Edge-to-edge insets of the about screen (as the about-page library applies them): side insets go
 * to the decor view, the status bar height to the header's top padding, and the navigation bar
 * height is added to the list's original bottom padding.
 */
public final class EdgeInsetsListener implements OnApplyWindowInsetsListener {
    public final AboutActivity activity;
    public final View decorView;
    public final AppBarLayout header;
    public final int originalListPaddingBottom;

    public EdgeInsetsListener(AboutActivity activity, View decorView, AppBarLayout header, int originalListPaddingBottom) {
        this.activity = activity;
        this.decorView = decorView;
        this.header = header;
        this.originalListPaddingBottom = originalListPaddingBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Only the sides change; the decor view keeps its own top and bottom padding.
        decorView.setPadding(bars.left, decorView.getPaddingTop(), bars.right, decorView.getPaddingBottom());
        // Replaces the top padding rather than adding to it.
        header.setPadding(header.getPaddingLeft(), bars.top, header.getPaddingRight(), header.getPaddingBottom());
        if (activity.recyclerView != null) {
            // Starts from the saved original each time, so repeated inset passes don't stack: 16 +
            // 48 gives 64, every time.
            activity.recyclerView.setPadding(activity.recyclerView.getPaddingLeft(), activity.recyclerView.getPaddingTop(),
                    activity.recyclerView.getPaddingRight(), originalListPaddingBottom + bars.bottom);
        }
        // Set on every inset pass, even when there is no list.
        activity.hasPendingScroll = true;
        // Consumed, so child views do not apply these insets a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
