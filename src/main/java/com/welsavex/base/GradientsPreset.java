package com.welsavex.base;

import androidx.palette.graphics.Palette;

import java.util.List;

/** Gradient backgrounds of the legacy editor: checked positions, the photo's palette and its gradients. */
public class GradientsPreset extends GradientLayer {
    /** Palette of the current preview, or null before it is built. */
    public Palette palette;
    /** Gradients made of pairs of the palette's swatches, built on first use. */
    public List<GradientItem> paletteGradients;
    /** Whether the palette-of-the-photo row is switched on. */
    public boolean customEnabled;
}
