package com.welsavex.base;

/** Legacy editor state of the blur backgrounds (see {@link PaletteLayer}). */
public class BlurLayer extends PaletteLayer {
}
