package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

/** Blurred-photo backgrounds of the legacy editor: the swatches (thumbnails of the preview) and the radius. */
public class BlurPreset extends BlurLayer {
    /**
     * Final reference: the contents change, but the list object stays the same.
     */
    public final List<BlurItem> items = new ArrayList<>();
    /** Blur radius set with the seek bar (1 to 25). */
    public int radius = 10;
}
