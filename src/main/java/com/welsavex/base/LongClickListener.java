/*
 * Handles a long press on a settings row; only kind 1 acts, starting the log activity from the
 * settings activity it holds.
 */
package com.welsavex.base;

import android.content.Intent;
import android.view.View;

import com.welsavex.blank.activity.LogActivity;
import com.welsavex.blank.activity.SettingsActivity;

/** Long press on a settings row; kind 1 (the contact row) opens the log viewer. */
public final class LongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final SettingsActivity activity;

    public LongClickListener(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (kind == 1) {
            activity.startActivity(new Intent(activity, LogActivity.class));
            // Returning true consumes the long press, while the other kinds return false and leave
            // it unhandled.
            return true;
        }
        return false;
    }
}
