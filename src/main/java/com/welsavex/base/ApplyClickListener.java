package com.welsavex.base;

import android.view.View;

/** Apply on the batch settings sheet: marks the defaults as applied and closes the sheet, which re-edits the pages. */
public final class ApplyClickListener implements View.OnClickListener {
    public final LongHolder lastClickTime;
    public final BatchSettingsDialog dialog;

    public ApplyClickListener(LongHolder lastClickTime, BatchSettingsDialog dialog) {
        this.lastClickTime = lastClickTime;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!ClickDebounce.accept(lastClickTime)) {
            return;
        }
        dialog.settingsState.applied = true;
        dialog.dismiss();
    }
}
