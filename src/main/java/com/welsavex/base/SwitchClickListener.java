package com.welsavex.base;

import android.view.View;

/**
 * Routes a tap on a settings row to the row's switch (0 notification sound, 1 vibration,
 * 2 lossy compression), so the row and the switch change the same preference.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final LongHolder lastClickTime;
    public final SwitchButton switchButton;
    public final int kind;

    public SwitchClickListener(LongHolder lastClickTime, SwitchButton switchButton, int kind) {
        this.lastClickTime = lastClickTime;
        this.switchButton = switchButton;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickDebounce.accept(lastClickTime)) {
            return;
        }
        // Toggling fires the switch's SwitchListener, which stores the new state.
        switchButton.toggle();
    }
}
