package com.welsavex.base;

/** Receives the colour the user picked in a colour picker. */
public interface ColorPickListener {
    void onColorPicked(int color);
}
