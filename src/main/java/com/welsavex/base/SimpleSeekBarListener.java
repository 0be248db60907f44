package com.welsavex.base;

/** SeekBar listener whose callbacks do nothing unless overridden (same as SimpleSeekBarChangeListener). */
public abstract class SimpleSeekBarListener extends SimpleSeekBarChangeListener {
}
