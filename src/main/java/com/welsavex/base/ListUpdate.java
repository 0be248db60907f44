package com.welsavex.base;

/** Change sent to the decoration tab: redo its lists and put back the palette and stroke sliders. */
public final class ListUpdate {
}
