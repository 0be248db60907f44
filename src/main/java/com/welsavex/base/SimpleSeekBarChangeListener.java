/*
 * Gives empty bodies to all three SeekBar callbacks, so a subclass overrides only the ones it
 * needs.
 */
package com.welsavex.base;

import android.widget.SeekBar;

/** SeekBar listener whose callbacks do nothing unless overridden. */
public abstract class SimpleSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
