package com.welsavex.base;

import androidx.palette.graphics.Palette;

import java.util.List;

/** Colour backgrounds of the legacy editor: checked positions, the photo's palette and its colours. */
public class ColorPreset extends ColorLayer {
    /** Palette of the current preview, or null before it is built. */
    public Palette palette;
    /** Colours taken from the palette's swatches, built on first use. */
    public List<ColorItem> paletteColors;
    /** Whether the palette-of-the-photo row is switched on. */
    public boolean customEnabled;
}
