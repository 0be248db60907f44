package com.welsavex.base;

/** Legacy editor state of the gradient backgrounds (see {@link PaletteLayer}). */
public class GradientLayer extends PaletteLayer {
}
