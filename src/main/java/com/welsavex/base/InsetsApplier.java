/*
 * Window-insets listener that pads views so content clears the system bars, for either an
 * EdgeToEdgeActivity (mode 0) or a ViewState (mode 1). Each pass compares the navigation-bar
 * bottom inset with a threshold built from 24. A taller bar is dispatched to firstView unchanged
 * and a flag on the host is set. A shorter bar, once that flag is set, is dispatched with its
 * bottom zeroed. It then pads firstView on both sides, one view at the top and one at the bottom.
 */
package com.welsavex.base;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsApplier implements OnApplyWindowInsetsListener {
    /**
     * Either 0 or 1, fixed by which constructor ran; it also fixes the runtime types of host and
     * thirdView that onApplyWindowInsets casts to.
     */
    public final int mode;
    public final View firstView;
    public final Object host;
    public final View secondView;
    public final View thirdView;
    public final int baseInset;

    public InsetsApplier(View view, ViewState viewState, View view2, View view3, int i) {
        this.mode = 1;
        this.firstView = view;
        this.host = viewState;
        this.secondView = view2;
        this.thirdView = view3;
        this.baseInset = i;
    }

    public InsetsApplier(EdgeToEdgeActivity edgeToEdgeActivity, View view, ViewGroup viewGroup, View view2, int i) {
        this.mode = 0;
        this.host = edgeToEdgeActivity;
        this.firstView = view;
        this.thirdView = viewGroup;
        this.secondView = view2;
        this.baseInset = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsState) {
        switch (this.mode) {
            case 0:
                EdgeToEdgeActivity edgeToEdgeActivity = (EdgeToEdgeActivity) this.host;
                ViewGroup viewGroup = (ViewGroup) this.thirdView;
                WindowInsetsCompat insetsSource = windowInsetsState;
                // Type mask 7 is status bars, navigation bars and caption bar together; mask 2 is
                // navigation bars alone.
                Insets insets2 = insetsSource.getInsets(7);
                Insets insets3 = insetsSource.getInsets(2);
                int i = insets3.bottom;
                float f = i;
                // Example: at density 2.75 the threshold is 66 px, so a 132 px button bar takes
                // the else branch while a 48 px gesture bar does not.
                float f2 = 24 * edgeToEdgeActivity.getResources().getDisplayMetrics().density;
                View view2 = this.firstView;
                if (f <= f2) {
                    // The flag is set only after a tall bar has been seen; until then a short bar
                    // dispatches nothing to firstView here.
                    if (edgeToEdgeActivity.isFullscreen) {
                        Insets of = Insets.of(insets3.left, insets3.top, insets3.right, 0);
                        int i2 = Build.VERSION.SDK_INT;
                        // The builder picks the implementation that matches the API level (i2):
                        // 30 and up, 29, or older.
                        WindowInsetsCompat.Builder insetsBuilderBase = new WindowInsetsCompat.Builder();
                        insetsBuilderBase.setInsets(2, of);
                        ViewCompat.dispatchApplyWindowInsets(view2, insetsBuilderBase.build());
                    }
                } else {
                    ViewCompat.dispatchApplyWindowInsets(view2, windowInsetsState);
                    // Records that full insets went out, so later short bars are sent again with
                    // the navigation bottom set to zero.
                    edgeToEdgeActivity.isFullscreen = true;
                }
                view2.setPadding(insets2.left, view2.getPaddingTop(), insets2.right, view2.getPaddingBottom());
                viewGroup.setPadding(viewGroup.getPaddingLeft(), insets2.top, viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
                View view3 = this.secondView;
                if (view3 != null) {
                    // Bottom padding is the raw navigation bottom plus baseInset, for example 48 +
                    // 16 = 64; secondView may be null in this mode.
                    view3.setPadding(view3.getPaddingLeft(), view3.getPaddingTop(), view3.getPaddingRight(), i + this.baseInset);
                }
                return windowInsetsState;
            default:
                ViewState viewState = (ViewState) this.host;
                WindowInsetsCompat insetsSource2 = windowInsetsState;
                // 135 adds the display-cutout type (128) to the system-bar mask 7, so the side and
                // top padding also clear a cutout.
                Insets insets4 = insetsSource2.getInsets(135);
                Insets insets5 = insetsSource2.getInsets(2);
                int i3 = insets5.bottom;
                float f3 = i3;
                // Same threshold check as mode 0, but the pixel value comes from DensityUtil
                // rather than from the activity's resources.
                float dpToPx = DensityUtil.dpToPx(24);
                View view4 = this.firstView;
                if (f3 <= dpToPx) {
                    if (viewState.applied) {
                        Insets of2 = Insets.of(insets5.left, insets5.top, insets5.right, 0);
                        int i4 = Build.VERSION.SDK_INT;
                        WindowInsetsCompat.Builder insetsBuilderBase2 = new WindowInsetsCompat.Builder();
                        insetsBuilderBase2.setInsets(2, of2);
                        ViewCompat.dispatchApplyWindowInsets(view4, insetsBuilderBase2.build());
                    }
                } else {
                    ViewCompat.dispatchApplyWindowInsets(view4, windowInsetsState);
                    viewState.applied = true;
                }
                int i5 = insets4.left;
                int i6 = insets4.right;
                view4.setPadding(i5, view4.getPaddingTop(), i6, view4.getPaddingBottom());
                int i7 = insets4.top;
                View view5 = this.secondView;
                // Unlike mode 0, secondView and thirdView are used here without a null check, so
                // the ViewState constructor needs non-null views.
                view5.setPadding(view5.getPaddingLeft(), i7, view5.getPaddingRight(), view5.getPaddingBottom());
                int i8 = this.baseInset + i3;
                View view6 = this.thirdView;
                view6.setPadding(view6.getPaddingLeft(), view6.getPaddingTop(), view6.getPaddingRight(), i8);
                return windowInsetsState;
        }
    }
}
