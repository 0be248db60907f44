package com.welsavex.base;

/** Legacy editor state of the tile backgrounds (see {@link PaletteLayer}). */
public class TileLayer extends PaletteLayer {
}
