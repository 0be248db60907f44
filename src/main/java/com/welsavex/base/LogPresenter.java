package com.welsavex.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The top app bar of the settings-like screens, built in code: an AppBarLayout holding a
 * MaterialToolbar with an "up" arrow, which goes back unless the screen sets its own listener.
 */
public class LogPresenter extends AppBarLayout {
    public final MaterialToolbar toolbar;

    public LogPresenter(Context context) {
        super(context);
        toolbar = new MaterialToolbar(context);
        toolbar.setId(generateViewId());
        // Uses the appcompat back arrow and its "up" description, so the icon and the spoken label
        // stay a matching pair.
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription(androidx.appcompat.R.string.abc_action_bar_up_description);
        // Goes through the back dispatcher so registered back callbacks run first. A plain
        // Activity is finished, and any other context does nothing.
        toolbar.setNavigationOnClickListener(v -> {
            Context c = getContext();
            if (c instanceof ComponentActivity) {
                ((ComponentActivity) c).getOnBackPressedDispatcher().onBackPressed();
            } else if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
        // Full width, own height.
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
