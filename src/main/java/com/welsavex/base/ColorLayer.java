package com.welsavex.base;

/** Legacy editor state of the color backgrounds (see {@link PaletteLayer}). */
public class ColorLayer extends PaletteLayer {
}
