package com.welsavex.base;

/**
 * Base of the editor and web screens: an AppCompat activity that tracks whether it is resumed
 * (the behaviour of {@link BaseCompatActivity}).
 */
public abstract class BaseActivity extends BaseCompatActivity {

    /**
     * Draws the screen edge to edge: the root keeps clear of the status bar at the top and the
     * bottom bar grows by the navigation bar's height.
     */
    public void setupToolbar(android.view.View root, android.view.View bottomBar) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        final int barHeight = bottomBar.getLayoutParams() != null ? bottomBar.getLayoutParams().height : 0;
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, 0);
            bottomBar.setMinimumHeight(bars.bottom);
            if (barHeight > 0) {
                bottomBar.getLayoutParams().height = barHeight + bars.bottom;
                bottomBar.requestLayout();
            }
            return insets;
        });
    }
}
