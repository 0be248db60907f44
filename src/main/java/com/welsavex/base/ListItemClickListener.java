/*
 * A click listener that turns one app entry's link into a view intent and hands it to AtomicHelper
 * to start from the settings activity.
 */
package com.welsavex.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welsavex.base.coupon.App;
import com.welsavex.blank.activity.SettingsActivity;

/** Opens a "more apps" entry of the settings screen (kind 1) at its link, guarded against double taps. */
public final class ListItemClickListener implements View.OnClickListener {
    public final LongHolder lastClickTime;
    public final App app;
    public final SettingsActivity activity;
    public final int kind;

    public ListItemClickListener(LongHolder lastClickTime, App app, SettingsActivity activity, int kind) {
        this.lastClickTime = lastClickTime;
        this.app = app;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The debounce check runs first, so a rejected tap returns before the link is looked at;
        // an entry with a null link opens nothing.
        if (!ClickDebounce.accept(lastClickTime) || app.url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConfig.resolve(app.url)));
        AtomicHelper.startActivitySafely(activity, intent, true);
    }
}
